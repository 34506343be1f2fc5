package bnzf.game;

/** A falling flower: position, sideways direction (-1 or 1) and the passes made. */
public final class Marker {
	public int x, y, direction, cycles;

	public Marker(int x, int y, int direction, int speed) {
		this.x = x;
		this.y = y;
		this.direction = direction;
	}
}
