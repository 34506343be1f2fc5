package game.core;

public class Flower {
	public int x;
	public int y;
	public int direction;
	public int cycles;

	/**
	 * A falling flower: position and sideways direction (-1 or 1); cycles counts its passes. The
	 * speed is not kept: ParticleSystem moves every flower 2 pixels a frame.
	 */
	public Flower(int x, int y, int direction, int speed) {
		this.x = x;
		this.y = y;
		this.direction = direction;
	}
}
