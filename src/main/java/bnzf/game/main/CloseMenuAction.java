package bnzf.game.main;

import bnzf.game.Action;

public final class CloseMenuAction implements Action {
	CloseMenuAction(){}
	public void run() {
		// Clears the current popup. Same behaviour as ClosePanelAction and CloseChatAction.
		GameScreen.setPopup(null);
	}
}
