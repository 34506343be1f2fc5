package suite;

import java.awt.Graphics2D;

import javax.microedition.lcdui.Graphics;

import org.microemu.MIDletBridge;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/** Where the current screen draws a text: Phone.screen() gives the texts, this their places. */
public final class Drawn {

	/** Paints the current screen; gives the screen point {x, y} (its anchor) of the first text starting with prefix, or null. */
	public static int[] at(final String prefix) {
		J2SEMutableImage image = new J2SEMutableImage(240, 320);
		final int[][] found = new int[1][];
		Graphics2D awt = (Graphics2D) image.getImage().getGraphics();
		awt.setClip(0, 0, 240, 320);
		Graphics g = new J2SEDisplayGraphics(awt, image) {
			public void drawString(String s, int x, int y, int anchor) {
				if (found[0] == null && s.startsWith(prefix))
					found[0] = new int[] { x + getTranslateX(), y + getTranslateY() };
				super.drawString(s, x, y, anchor);
			}
		};
		MIDletBridge.getMIDletAccess().getDisplayAccess().paint(g);
		return found[0];
	}
}
