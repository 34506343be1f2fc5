package bnzf.game;

public final class IdleAction implements Action {
	IdleAction(ChessRules rules) {
	}

	public final void run() {
	}
}
