package bnzf.game.main;

import bnzf.game.Action;

public final class ResetRefC implements Action {
	ResetRefC(){}
	public void run() {
		// Clears the current popup. Same behaviour as ResetRefA and ResetRefB.
		GameScreen.setPopup(null);
	}
}
