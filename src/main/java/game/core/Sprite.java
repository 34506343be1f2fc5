/*
 * Draws one frame of a grid-cut image; each frame's size is the image size divided by the column
 * and row counts, fixed at construction.
 */
package game.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image strip cut into cols x rows frames of equal size, numbered row by row.
 */
public class Sprite {
	public Image image;
	public int cols;
	public int rows;
	public int frameWidth;
	public int frameHeight;

	public Sprite(Image image, int cols, int rows) {
		this.image = image;
		this.cols = cols;
		this.rows = rows;
		if (image != null) {
			frameWidth = image.getWidth() / cols;
			frameHeight = image.getHeight() / rows;
		}
	}

	public void draw(int frame, int x, int y, int transform, Graphics g) {
		draw(frame, x, y, transform, Graphics.TOP | Graphics.LEFT, g);
	}

	public void draw(int frame, int x, int y, int transform, int anchor, Graphics g) {
		if (image == null || frameWidth == 0 || frameHeight == 0) {
			return;
		}
		int count = cols * rows;
		// Wraps any frame number into 0..count-1, negatives included: with 6 frames, -1 becomes 5
		// and 7 becomes 1.
		frame = (frame % count + count) % count;
		// Frame 4 in a 3-column grid lies at column 4%3 = 1, row 4/3 = 1.
		g.drawRegion(image, frame % cols * frameWidth, frame / cols * frameHeight, frameWidth, frameHeight, transform, x, y, anchor);
	}

	public void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
		draw(frame, x, y, transform, anchor, g);
	}
}
