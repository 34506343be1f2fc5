/*
 * Asks for confirmation before resetting; only accepting the prompt runs ResetGameAction, which
 * performs the actual reset.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class ResetConfirmAction implements Action {

	ResetConfirmAction(OptionsMenu owner) {
	}

	public final void run() {
		GameScreen.showConfirm("Bạn có chắc muốn reset không?", new ResetGameAction(this));
	}

}
