/*
 * Ends the MIDlet at once with notifyDestroyed; the argument is unused.
 */
package bnzf.game;

import bnzf.game.main.GameMidlet;

public final class QuitConfirmAction
implements Action {
    QuitConfirmAction(LeaveConfirmAction leaveConfirmAction) {
    }

    public final void run() {
        GameMidlet.getInstance().notifyDestroyed();
    }
}
