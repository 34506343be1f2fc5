/*
 * Closes the dialog, drops the PacketRouter's current handler, then reopens the Menu.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class ResetAction implements Action {
	ResetAction() {
	}

	public final void run() {
		GameScreen.closeDialog();
		PacketRouter.getInstance().handler = null;
		Menu.getInstance().show();
	}
}
