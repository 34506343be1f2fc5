/*
 * Command that declines the opponent's draw offer for the table held in Util, then dismisses the
 * screen.
 */
package game.core;

import game.main.GameScreen;

public final class OpenDialogAction implements Action {
	OpenDialogAction(ResultApplier applier) {
	}

	public final void run() {
		DialogManager.getInstance().show(Util.roomId, Util.tableId, false);
		GameScreen.dismiss();
	}
}
