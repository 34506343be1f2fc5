/*
 * Shows a reset confirmation prompt whose accept action is a ResetGameAction; the menu argument is
 * not kept.
 */
package game.core;

import game.main.GameScreen;

public final class ConfirmResetAction implements Action {
    ConfirmResetAction(GameMenu menu) {
    }

    public final void run() {
        GameScreen.showConfirm("Bạn có chắc muốn reset không?", new ResetGameAction(this));
    }
}
