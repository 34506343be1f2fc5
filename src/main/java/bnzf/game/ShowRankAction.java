package bnzf.game;

public final class ShowRankAction implements Action {
	ShowRankAction(ChessRules rules) {
	}

	public final void run() {
		ChatScreen.getInstance().showRank();
	}
}
