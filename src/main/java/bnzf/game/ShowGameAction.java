/*
 * Returns to the game screen and stops the sound that is currently playing.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class ShowGameAction implements Action {

	ShowGameAction(InGameMenu owner) {
	}

	public final void run() {
		GameScreen.returnToGame();
		MusicPlayer.stopMusic();
	}

}
