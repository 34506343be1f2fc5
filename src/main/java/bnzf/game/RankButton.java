/*
 * Command whose paint draws renderer image 11 at the given point; label and action are passed to
 * Command.
 */
package bnzf.game;

import javax.microedition.lcdui.Graphics;

public final class RankButton extends Command {

	RankButton(Farm farm, String label, Action action) {
		super(label, action);
	}

	public final void paint(Graphics g, int x, int y) {
		Farm.getRenderer().draw(11, x, y, 0, 3, g);
	}
}
