/*
 * Command that only dismisses the current screen.
 */
package game.core;

import game.main.GameScreen;

public final class ReturnToMenuAction2 implements Action {
	ReturnToMenuAction2(LoginScreen scr) {
	}

	public final void run() {
		GameScreen.dismiss();
	}
}
