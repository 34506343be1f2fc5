/*
 * Closes the open dialog, and only when MenuScreen's instance is the current screen does it also
 * restore the previous screen and call PlaceNavigator.goTo(8).
 */
package game.core;

import game.main.GameScreen;

public final class CloseMapMenuAction implements Action {
	
	CloseMapMenuAction(WorldScreen screen) {
	}
	
	public final void run() {
		GameScreen.closeDialog();
		if(GameScreen.getCurrentScreen() != MenuScreen.getInstance()) {
			return;
		}
		else {
			GameScreen.restoreScreen();
			PlaceNavigator.getInstance().goTo(8);
		}
	}
}
