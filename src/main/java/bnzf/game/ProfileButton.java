package bnzf.game;

import javax.microedition.lcdui.Graphics;

public final class ProfileButton extends Command{
	ProfileButton(Farm farm, String label,
			Action action) {
		super(label, action);
	}
	/**
	 * Draws the shared farm image centred on (x, y). The label is not drawn here.
	 */
	public void paint(Graphics g, int x, int y) {
		g.drawImage(Farm.getImage(),x, y, Graphics.VCENTER | Graphics.HCENTER );	
	}
}
