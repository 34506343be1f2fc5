package game.core;

import game.main.GameMidlet;

public final class QuitAction implements Command{
	
	QuitAction(ExitConfirmAction owner) {
	}

	@Override
	public final void execute() {
		// notifyDestroyed does not call destroyApp, so any cleanup there is skipped.
		GameMidlet.getInstance().notifyDestroyed();
	}

}
