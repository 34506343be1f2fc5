/*
 * Clears any popup, then has the Navigator singleton go to screen index 9.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class LogoutAction implements Action {
	LogoutAction(AccountMenu menu) {
	}

	public final void run() {
		GameScreen.setPopup(null);
		Navigator.getInstance().goTo(9);
	}
}
