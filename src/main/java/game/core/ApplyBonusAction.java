/*
 * Command that applies a bonus of 15 through the game controller, then dismisses the screen.
 */
package game.core;

import game.main.GameScreen;

public final class ApplyBonusAction implements Command {
	ApplyBonusAction(Level level) {
	}

	public final void run() {
		GameScreen.controller.applyBonus(15);
		GameScreen.dismiss();
	}
}
