/*
 * Shows a quit confirmation through GameScreen.showConfirm, with a new QuitAction as its action.
 */
package game.core;

import game.main.GameScreen;

public final class ExitConfirmAction implements Action{
	
	ExitConfirmAction(SystemMenu screen) {
	}

	@Override
	public final void run() {
		GameScreen.showConfirm("Bạn có chắc muốn thoát không?", new QuitAction(this));

	}
}
