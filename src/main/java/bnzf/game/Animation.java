package bnzf.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sheet of equal frames, left to right then top to bottom. Without its image (missing art) a
 * frame is drawn as an outlined box of the frame's size.
 */
public final class Animation {
	private final Image image;
	private final int frameWidth, frameHeight;

	public Animation(Image image, int frameWidth, int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	public void draw(int frame, int x, int y, int transform, Graphics g) {
		draw(frame, x, y, transform, Graphics.TOP | Graphics.LEFT, g);
	}

	public void draw(int frame, int x, int y, int transform, int anchor, Graphics g) {
		if (image == null) {
			int left = (anchor & Graphics.HCENTER) != 0 ? x - (frameWidth >> 1) : (anchor & Graphics.RIGHT) != 0 ? x - frameWidth : x;
			int top = (anchor & Graphics.VCENTER) != 0 ? y - (frameHeight >> 1) : (anchor & Graphics.BOTTOM) != 0 ? y - frameHeight : y;
			g.drawRect(left, top, frameWidth - 1, frameHeight - 1);
			return;
		}
		int columns = image.getWidth() / frameWidth;
		g.drawRegion(image, (frame % columns) * frameWidth, (frame / columns) * frameHeight, frameWidth, frameHeight,
				transform, x, y, anchor);
	}
}
