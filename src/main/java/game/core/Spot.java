package game.core;

/**
 * A marker on the farm board that the harvesting animals (Harvester) walk to and collect.
 */
public class Spot extends Cell {
	public Spot(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
