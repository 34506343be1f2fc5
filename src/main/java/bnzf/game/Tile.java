package bnzf.game;

/** A spot on the farm (a marker the animals head for). */
public final class Tile {
	public int x, y;

	public Tile(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
