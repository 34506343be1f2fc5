/*
 * Closes the open GameScreen dialog; the InfoScreen constructor argument is ignored.
 */
package game.core;

import game.main.GameScreen;

public final class CloseAction implements Action {
	
	CloseAction(InfoScreen screen) {
	}

	@Override
	public final void run() {
		GameScreen.closeDialog();
	}
}
