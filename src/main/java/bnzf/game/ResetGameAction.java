/*
 * Confirmed reset: shows a status message on the main screen, then resets the game through
 * Game.reset.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class ResetGameAction implements Action {

	ResetGameAction(ResetConfirmAction owner) {
	}

	public final void run() {
		GameScreen.showMessage("Đã reset game");
		Game.reset();
	}

}
