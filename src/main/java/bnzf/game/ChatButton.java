/*
 * Command whose paint draws renderer image 10 at the given point; label and action are passed to
 * Command.
 */
package bnzf.game;

import javax.microedition.lcdui.Graphics;

public final class ChatButton extends Command {

	ChatButton(Farm farm, String label, Action action) {
		super(label, action);
	}

	public final void paint(Graphics g, int x, int y) {
		Farm.getRenderer().draw(10, x, y, 0, 3, g);
	}
}
