package game.core;

public class Flower {
	public int x;
	public int y;
	public int direction;
	public int cycles;

	public Flower(int x, int y, int direction, int cycles) {
		this.x = x;
		this.y = y;
		this.direction = direction;
		this.cycles = cycles;
	}
}
