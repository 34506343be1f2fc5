package game.core;

public class Flower {
	public int x;
	public int y;
	public int direction;
	public int cycles;
	public int speed;

	/** A falling flower: position, sideways direction (-1 or 1) and speed; cycles counts its passes. */
	public Flower(int x, int y, int direction, int speed) {
		this.x = x;
		this.y = y;
		this.direction = direction;
		this.speed = speed;
	}
}
