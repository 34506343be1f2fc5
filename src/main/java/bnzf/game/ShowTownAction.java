/*
 * Opens the shared Menu instance when chosen from the in-game menu.
 */
package bnzf.game;

public final class ShowTownAction implements Action {

	ShowTownAction(InGameMenu owner) {
	}

	public final void run() {
		Menu.getInstance().show();
	}

}
