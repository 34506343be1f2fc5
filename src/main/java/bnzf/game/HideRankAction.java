package bnzf.game;

public final class HideRankAction implements Action {
	HideRankAction(ChessRules rules) {
	}

	public final void run() {
		ChatScreen.getInstance().hideRank();
	}
}
