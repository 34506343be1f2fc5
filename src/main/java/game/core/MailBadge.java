/*
 * Paints a red box holding the mail count at the top-right corner, sized to fit the text.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

import game.main.GameScreen;

/**
 * The unread-mail badge painted over the screen while count is above 0.
 */
public class MailBadge extends Layer {
	public int count;

	public void paint(Graphics g) {
		if (count <= 0) {
			return;
		}
		// Screen's font is read below, so Screen must be initialised first.
		Screen.ensureInit();
		String text = new StringBuffer("Th\u01b0: ").append(count).toString();
		// The six pixels of padding put the text 3 pixels inside the box, whose right edge sits 2
		// pixels from the screen edge.
		int w = Screen.font.stringWidth(text) + 6;
		g.setFont(Screen.font);
		g.setColor(0xc00000);
		g.fillRect(GameScreen.width - w - 2, 2, w, Screen.font.getHeight() + 2);
		g.setColor(0xffffff);
		g.drawString(text, GameScreen.width - w + 1, 3, Graphics.TOP | Graphics.LEFT);
	}
}
