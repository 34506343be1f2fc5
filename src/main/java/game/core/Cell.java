/*
 * A plain mutable x, y position, read by Harvester for spots.
 */
package game.core;

public class Cell {
	public int x;
	public int y;
}
