/*
 * Action that switches the main screen to its menu when run.
 */
package bnzf.game;

public final class ShowMenuAction2 implements Action {

	ShowMenuAction2(BoardState owner) {
	}

	public final void run() {
		Menu.getInstance().show();
	}

}
