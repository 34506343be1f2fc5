package game.core;

import game.main.GameCanvas;

public final class ExitConfirmAction implements Command{
	
	ExitConfirmAction(GameScreen screen) {
	}

	@Override
	public final void execute() {
		// The app quits only if the user accepts this confirmation.
		GameCanvas.showConfirm("Bạn có chắc muốn thoát không?", new QuitAction(this));

	}
}
