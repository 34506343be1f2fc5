/*
 * Action that switches the main screen to its menu when run.
 */
package bnzf.game;

public final class ShowMainMenuAction implements Action {

	ShowMainMenuAction(BoardState owner) {
	}

	public final void run() {
		Menu.getInstance().show();
	}

}
