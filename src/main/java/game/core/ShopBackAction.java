/*
 * Back action for the shop screen. An open input is closed first. Otherwise, a mode other than -1
 * is left by cancelling input and setting the mode to -1. Only when the mode is already -1 does it
 * clear the target and show the previous screen.
 */
package game.core;

import game.main.GameScreen;

public final class ShopBackAction implements Action {
	
	ShopBackAction(ShopScreen screen) {
	}

	@Override
	public final void run() {
		if(ShopScreen.getInputOpen()) {
			ShopScreen.setInputOpen(false);
		} else {
			if(ShopScreen.getMode() == -1){
				ShopScreen.setTarget(null);
				ShopScreen.getPreviousScreen().show();
			}
			else {
				GameScreen.cancelInput();
				ShopScreen.setMode(-1);
			}
		}
	}
	
}
