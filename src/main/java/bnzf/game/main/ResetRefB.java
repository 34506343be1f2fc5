package bnzf.game.main;

import bnzf.game.Action;

public final class ResetRefB implements Action {
	ResetRefB(){}
	public void run() {
		// Clears the current popup. Same behaviour as ResetRefA and ResetRefC.
		GameScreen.setPopup(null);
	}
}
