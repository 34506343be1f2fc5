/*
 * Calls destroyApp(true) on the MIDlet and prints any exception it throws; the device argument is
 * unused.
 */
package bnzf.game;

import bnzf.game.main.GameMidlet;

public final class QuitAction
implements Action {
    QuitAction(Device device) {
    }

    public final void run() {
        try {
            GameMidlet.getInstance().destroyApp(true);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
