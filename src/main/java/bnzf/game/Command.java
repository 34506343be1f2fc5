package bnzf.game;

import javax.microedition.lcdui.Graphics;

/**
 * A menu item: a label and the action that runs when the item is chosen. paint draws the label;
 * icon items override it.
 */
public class Command {
	public String label;
	public Action action;

	public Command(String label, Action action) {
		this.label = label;
		this.action = action;
	}

	public void paint(Graphics g, int x, int y) {
		g.drawString(label, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
