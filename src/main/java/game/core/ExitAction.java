/*
 * Asks the running MIDlet to destroy itself with destroyApp(true); a MIDletStateChangeException is
 * only printed.
 */
package game.core;

import game.main.GameMidlet;

import javax.microedition.midlet.MIDletStateChangeException;

public final class ExitAction implements Action{
	
	ExitAction(MenuScreen screen) {
	}

	@Override
	public final void run() {
		try {
			GameMidlet.getInstance().destroyApp(true);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
	}
}
