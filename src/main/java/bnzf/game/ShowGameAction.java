/*
 * Returns to the game screen and stops the sound that is currently playing.
 */
package bnzf.game;

import bnzf.game.main.MainScreen;

public final class ShowGameAction implements Action {

	ShowGameAction(InGameMenu owner) {
	}

	public final void run() {
		MainScreen.showGame();
		Sound.getInstance().stop();
	}

}
