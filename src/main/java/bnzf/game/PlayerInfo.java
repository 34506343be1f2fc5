package bnzf.game;

import java.util.Vector;

/**
 * A player seen at a table or on the map: name, worn items, position, and the table values that
 * score lists update.
 */
public class PlayerInfo extends GameData {
	public byte type, slot, level;
	public int capacity = 1, basePrice;
	public Vector items = new Vector();
	/** Last line the player said or did on the map; shown over the player for a while. */
	public String bubble;
	public int bubbleTicks;

	public void setName(String name) {
		this.name = name;
	}

	public void addItem(Item item) {
		items.addElement(item);
	}

	/** The record with this id in the list, or null. */
	public static PlayerInfo find(Vector list, int id) {
		for (int i = 0; i < list.size(); i++) {
			PlayerInfo c = (PlayerInfo) list.elementAt(i);
			if (c.id == id)
				return c;
		}
		return null;
	}
}
