/*
 * Shows a reset notice and then calls Progress.reset; the confirm action argument is not kept.
 */
package game.core;

import game.main.GameScreen;

public final class ResetGameAction implements Action {
    ResetGameAction(ConfirmResetAction confirmAction) {
    }

    public final void run() {
        GameScreen.showMessage("Đã reset game");
        Progress.reset();
    }
}
