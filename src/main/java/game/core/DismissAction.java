/*
 * Command that only dismisses the current screen.
 */
package game.core;

import game.main.GameScreen;

public final class DismissAction implements Action {
	DismissAction(LoginMenu menu) {
	}

	public final void run() {
		GameScreen.dismiss();
	}
}
