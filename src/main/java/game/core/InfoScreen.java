/*
 * Shows the chosen InfoDialog tab as a box. Each row, and a final close entry, becomes an item
 * that closes the box. LEFT and RIGHT switch tabs and rebuild the items.
 */
package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The box of InfoDialog: the rows of the chosen tab (LEFT/RIGHT change tab); choosing closes it.
 */
public final class InfoScreen extends Screen {

	public InfoScreen() {
		build();
	}

	private void build() {
		items.removeAllElements();
		String[] tabs = InfoDialog.getTabs();
		Vector rows = InfoDialog.getLists()[InfoDialog.getIndex()];
		// With several tabs the title is framed as "< Name >"; with a single tab it is the bare
		// first name.
		title = tabs.length > 1 ? new StringBuffer("< ").append(tabs[InfoDialog.getIndex()]).append(" >").toString() : tabs[0];
		for (int i = 0; i < rows.size(); i++) {
			items.addElement(new BaseItem(String.valueOf(rows.elementAt(i)), new CloseAction(this)));
		}
		items.addElement(new BaseItem("\u0110\u00f3ng", new CloseAction(this)));
		selected = 0;
	}

	public void keyPressed(int keyCode, int gameAction) {
		// Tab keys are consumed here and never reach Screen.
		if (InfoDialog.turn(gameAction)) {
			build();
			return;
		}
		super.keyPressed(keyCode, gameAction);
	}

	public void paint(Graphics g) {
		DialogBox.paintBox(g, this);
	}
}
