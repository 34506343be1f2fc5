/*
 * Closes the dialog currently shown by GameScreen when run.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class CloseAction implements Action {
	CloseAction(AvatarService service) {
	}

	public final void run() {
		GameScreen.closeDialog();
	}
}
