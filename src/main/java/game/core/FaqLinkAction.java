/*
 * Asks the platform to open a fixed FAQ web page and then calls notifyDestroyed; if the request
 * throws ConnectionNotFoundException, notifyDestroyed is skipped and the app keeps running.
 */
package game.core;

import game.main.GameMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class FaqLinkAction implements Action{
	
	FaqLinkAction(SystemMenu screen) {
	}

	@Override
	public final void run() {
		try {
			GameMidlet.getInstance().platformRequest("http://wap.gameportal.example/faqs.php?provider=0");
			GameMidlet.getInstance().notifyDestroyed();
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}
}
