package bnzf.game;

import bnzf.game.main.GameScreen;

public final class CloseNoticeAction implements Action {
	CloseNoticeAction(NoticeDialog notice) {
	}
	/**
	 * Only closes the current dialog. The NoticeDialog argument is ignored.
	 */
	public void run() {
		GameScreen.closeDialog();
	}
}
