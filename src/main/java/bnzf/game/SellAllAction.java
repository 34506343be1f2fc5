/*
 * Refreshes the navigator, empties the list held by the currently selected panel, then shows a
 * status message.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class SellAllAction implements Action {

	SellAllAction(Farm owner) {
	}

	public final void run() {
		Navigator.getInstance().refresh();
		TabbedPanel.getPanels()[TabbedPanel.getSelectedIndex()].removeAllElements();
		GameScreen.showMessage("Đã bán hết nông sản.");
	}

}
