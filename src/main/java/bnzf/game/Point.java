/*
 * Mutable position with a frame counter, which petal drawing advances to cycle colours.
 */
package bnzf.game;

public final class Point {
	public int x, y, frame;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Point(int x, int y, int frame) {
		this.x = x;
		this.y = y;
		this.frame = frame;
	}
}
