/*
 * Command that opens panel 15 of the in-game menu, then dismisses the screen.
 */
package game.core;

import game.main.GameScreen;

public final class ApplyBonusAction implements Action {
	ApplyBonusAction(RewardAnimal animal) {
	}

	public final void run() {
		GameScreen.getMenu().open(15);
		GameScreen.dismiss();
	}
}
