package bnzf.game.main;

import bnzf.game.Action;

/**
 * Action whose run clears the GameScreen popup by setting it to null.
 */
public final class ClosePanelAction implements Action {
	ClosePanelAction(){}
	public void run() {
		GameScreen.setPopup(null);
	}
}
