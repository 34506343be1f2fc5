package bnzf.game;

/** "OK" to a draw offer: sends the acceptance, then returns to the game. */
public final class AcceptDrawAction implements Action {
	AcceptDrawAction(BoardScreen screen) {
	}

	public final void run() {
		DrawReply.getInstance().send(CurrentTable.getRoom(), CurrentTable.getTable(), true);
		bnzf.game.main.GameScreen.returnToGame();
	}
}
