package bnzf.game;

import bnzf.game.main.GameScreen;

/**
 * Asks for confirmation, and confirming runs a SellAction that does the sale.
 */
public final class SellPromptAction implements Action{
	SellPromptAction(Farm farm) {
	}
	public void run() {
		GameScreen.showConfirm("Bạn muốn bán không ?", new SellAction(this));
	}
}
