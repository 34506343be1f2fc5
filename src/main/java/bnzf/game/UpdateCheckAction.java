/*
 * Asks the platform to open an update-check web address and then exits the MIDlet. If the platform
 * can't handle the request, it only prints the error and the app keeps running.
 */
package bnzf.game;

import bnzf.game.main.GameMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class UpdateCheckAction implements Action {

	UpdateCheckAction(OptionsMenu owner) {
	}

	public final void run() {
		try {
			GameMidlet.getInstance().platformRequest("http://wap.gamehost.example?info=checkupdate&game=3&version=1.3&provider=0");
			GameMidlet.getInstance().notifyDestroyed();
		} catch (ConnectionNotFoundException connectionnotfoundexception) {
			connectionnotfoundexception.printStackTrace();
		}
	}

}
