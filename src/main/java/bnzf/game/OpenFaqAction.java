/*
 * Asks the platform to open a fixed web page, then ends the MIDlet. If the request throws, the
 * trace is printed and the application keeps running.
 */
package bnzf.game;

import bnzf.game.main.GameMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class OpenFaqAction
implements Action {
    OpenFaqAction(MoreMenu menu) {
    }

    public final void run() {
        try {
            GameMidlet.getInstance().platformRequest("http://wap.vendor.example/faqs.php?provider=0");
            GameMidlet.getInstance().notifyDestroyed();
        }
        catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }
}
