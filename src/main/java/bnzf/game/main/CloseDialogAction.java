package bnzf.game.main;

import bnzf.game.Action;

/**
 * Action whose run closes the current GameScreen dialog; it holds no state.
 */
public final class CloseDialogAction implements Action {
	CloseDialogAction(){}
	public void run() {
		GameScreen.closeDialog();
	}
}
