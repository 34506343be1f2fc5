package game.core;

/**
 * Scroll position of the map in world coordinates.
 */
public final class Viewport {
	public static int x;
	public static int y;
}
