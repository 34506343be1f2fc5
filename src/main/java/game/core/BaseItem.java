package game.core;

import javax.microedition.lcdui.Graphics;

/**
 * A menu entry: its label and the action that choosing it runs. paint draws the entry's icon
 * centred on x, y; the menu draws the label beside it.
 */
public class BaseItem {
	public String label;
	public Action action;

	public BaseItem(String label, Action action) {
		this.label = label;
		this.action = action;
	}

	public void paint(Graphics g, int x, int y) {
		g.fillRect(x - 2, y - 2, 4, 4);
	}
}
