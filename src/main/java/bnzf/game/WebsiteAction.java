/*
 * Asks the platform to open a web page, then exits the MIDlet. On ConnectionNotFoundException it
 * prints the error and the MIDlet keeps running.
 */
package bnzf.game;

import bnzf.game.main.GameMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class WebsiteAction implements Action {

    WebsiteAction(LoginScreen midlet) {
    }

    public final void run() {
        try {
            GameMidlet.getInstance().platformRequest("http://publisher.example/dieukhoan.htm");
            GameMidlet.getInstance().notifyDestroyed();
        } catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }
    }
}
