package bnzf.game.main;

import bnzf.game.Action;

public final class CloseChatAction implements Action {
	CloseChatAction(){}
	public void run() {
		// Clears the current popup. Same behaviour as ClosePanelAction and CloseMenuAction.
		GameScreen.setPopup(null);
	}
}
