package bnzf.game;

/** The world position shown at the top-left corner of the map or farm. */
public final class Viewport {
	public static int x, y;

	public static int getX() {
		return x;
	}

	public static int getY() {
		return y;
	}
}
