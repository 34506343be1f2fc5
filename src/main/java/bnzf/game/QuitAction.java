package bnzf.game;

import bnzf.game.main.GameMidlet;

import javax.microedition.midlet.MIDletStateChangeException;

public final class QuitAction
implements Action {
    QuitAction(Device gameData) {
    }

    /**
     * Asks the midlet to destroy itself unconditionally; a refusal is only printed.
     */
    public final void run() {
        try {
            GameMidlet.getInstance().destroyApp(true);
        }
        catch (MIDletStateChangeException e) {
            e.printStackTrace();
        }
    }
}
