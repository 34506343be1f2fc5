package bnzf.game;

public final class EmptyAction implements Action {
	EmptyAction(ChessRules rules) {
	}

	public final void run() {
	}
}
