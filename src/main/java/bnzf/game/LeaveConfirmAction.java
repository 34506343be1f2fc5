/*
 * Asks for confirmation through GameScreen.showConfirm with a fixed prompt; confirming runs
 * QuitConfirmAction. The menu argument is unused.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class LeaveConfirmAction
implements Action {
    LeaveConfirmAction(MoreMenu menu) {
    }

    public final void run() {
        GameScreen.showConfirm("B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n tho\u00e1t kh\u00f4ng?", new QuitConfirmAction(this));
    }
}
