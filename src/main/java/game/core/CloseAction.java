package game.core;

import game.main.GameCanvas;

public final class CloseAction implements Command {
	
	CloseAction(InfoScreen screen) {
	}

	@Override
	public final void execute() {
		// Only closes the current dialog; the screen argument is not kept.
		GameCanvas.closeDialog();
	}
}
