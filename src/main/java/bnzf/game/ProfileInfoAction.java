/*
 * Builds a single tab titled for the player's own profile from the game data, installs it in the
 * shared TabbedPanel, then shows it.
 */
package bnzf.game;

import bnzf.game.main.GameMidlet;

import java.util.Vector;

public final class ProfileInfoAction implements Action {
	ProfileInfoAction(Farm farm) {
	}

	public final void run() {
		final Vector items = new Vector();
		
		items.addElement(PlayerMap.toProfileItem(GameMidlet.getGameData()));
		TabbedPanel.getInstance().setTabs(new String[]{"Bản thân"}, new Vector[1], items);
		
		TabbedPanel.getInstance().show();
	}
}
