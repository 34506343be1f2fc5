/*
 * Command button drawn as frame 6 of the farm renderer, centred on the given point.
 */
package bnzf.game;

import javax.microedition.lcdui.Graphics;

public final class SellButton extends Command {
	SellButton(Farm farm, String label, Action action) {
		super(label, action);
	}
	public void paint(Graphics g, int x, int y) {
		Farm.getRenderer().draw(6, x, y, 0, Graphics.HCENTER|Graphics.VCENTER, g );
	}
}
