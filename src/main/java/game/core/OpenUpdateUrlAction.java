/*
 * Asks the platform to open the update-check address and then ends the MIDlet. If the platform
 * cannot handle the address, it only prints the error and the MIDlet keeps running.
 */
package game.core;

import game.main.GameMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class OpenUpdateUrlAction implements Action {
    OpenUpdateUrlAction(GameMenu menu) {
    }

    public final void run() {
        try {
            GameMidlet.getInstance().platformRequest("http://update.example?info=checkupdate&game=3&version=1.3&provider=0");
            GameMidlet.getInstance().notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }
}
