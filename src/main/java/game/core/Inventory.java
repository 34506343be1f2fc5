package game.core;

import java.util.Vector;

/**
 * The player's own farm items (message 60), which the shop lists.
 */
public final class Inventory {
	private static Inventory instance;
	public Vector items = new Vector();

	public static Inventory getInstance() {
		if (instance == null) {
			instance = new Inventory();
		}
		return instance;
	}
}
