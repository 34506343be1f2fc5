/*
 * Command that declines the opponent's draw offer for the current table, then dismisses the
 * screen.
 */
package game.core;

import game.main.GameScreen;

public final class DeclineDrawAction implements Action {
	DeclineDrawAction(ChessTableScreen screen) {
	}

	public final void run() {
		DrawAnswer.getInstance().send(Table.roomId, Table.tableId, false);
		GameScreen.dismiss();
	}
}
