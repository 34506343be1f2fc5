package game.core;

import game.main.GameCanvas;

public final class TurnCheckAction implements Command {
	
	TurnCheckAction(WorldScreen font) {
	}
	
	public final void execute() {
		GameCanvas.closeDialog();
		// The dialog always closes; the rest runs only when the menu screen is current.
		if(GameCanvas.getCurrentScreen() != MenuScreen.getInstance()) {
			return;
		}
		else {
			GameCanvas.restoreScreen();
			Dialog.getInstance().open(8);
		}
	}
}
