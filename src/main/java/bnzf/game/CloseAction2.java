package bnzf.game;

import bnzf.game.main.GameScreen;

public final class CloseAction2 implements Action {
	CloseAction2(Hook p) {
	}
	/**
	 * Only closes the current dialog. The Hook argument is ignored.
	 */
	public void run() {
		GameScreen.closeDialog();
	}
}
