package bnzf.game.main;

import bnzf.game.Action;

public final class ExitAction implements Action {
	ExitAction(){}
	public void run() {
		// Only closes the current dialog. The application keeps running.
		GameScreen.closeDialog();
	}
}
