package game.core;

/**
 * An item that a player on the map wears or holds.
 */
public class Item {
	public short id;

	public Item(short id) {
		this.id = id;
	}
}
