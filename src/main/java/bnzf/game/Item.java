package bnzf.game;

/** A worn or owned item, known by its id. */
public final class Item {
	public short id;

	public Item(short id) {
		this.id = id;
	}
}
