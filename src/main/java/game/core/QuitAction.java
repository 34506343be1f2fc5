/*
 * Ends the application at once with notifyDestroyed, without calling destroyApp first.
 */
package game.core;

import game.main.GameMidlet;

public final class QuitAction implements Action{
	
	QuitAction(ExitConfirmAction owner) {
	}

	@Override
	public final void run() {
		GameMidlet.getInstance().notifyDestroyed();
	}

}
