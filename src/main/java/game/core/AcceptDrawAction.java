/*
 * Command that accepts the opponent's draw offer for the current table, then dismisses the
 * screen.
 */
package game.core;

import game.main.GameScreen;

public final class AcceptDrawAction implements Action {
	AcceptDrawAction(ChessTableScreen screen) {
	}

	public final void run() {
		DrawAnswer.getInstance().send(Table.roomId, Table.tableId, true);
		GameScreen.dismiss();
	}
}
