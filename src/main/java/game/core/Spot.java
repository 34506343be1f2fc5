package game.core;

/**
 * A marker on the farm board that the cursor sprites (bt) walk to and collect.
 */
public class Spot extends Cell {
	public byte type;

	public Spot(int x, int y, byte type) {
		this.x = x;
		this.y = y;
		this.type = type;
	}
}
