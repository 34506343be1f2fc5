/*
 * Command that asks the platform to open a fixed web page and then ends the MIDlet. A failed
 * request only prints its error.
 */
package game.core;

import game.main.GameMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class OpenWebsiteAction implements Action {
	OpenWebsiteAction(LoginMenu menu) {
	}

	public final void run() {
		try {
			GameMidlet.instance.platformRequest("http://gameportal.example/dieukhoan.htm");
			GameMidlet.instance.notifyDestroyed();
		} catch (ConnectionNotFoundException ex) {
			ex.printStackTrace();
		}
	}
}
