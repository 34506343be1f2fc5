/*
 * Clears the popup, then has RequestSender ask for the profile matching the id in the player's
 * game data.
 */
package bnzf.game;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.GameScreen;

public final class ShowProfileAction implements Action {
	ShowProfileAction(AccountMenu menu) {
	}

	public final void run() {
		GameScreen.setPopup(null);
		RequestSender.getInstance().requestProfile((GameMidlet.getGameData()).id);
	}
}
