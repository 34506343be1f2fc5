package game.core;

import java.util.Vector;

import game.main.GameScreen;

/**
 * The farm board: the place on screen (state: 8 opening the farm, 13 farm shown, 15-17 a map
 * area, 9 logged out), its animals (units), plots (slots), markers (cells) and the chosen animal.
 * As a menu it offers the shop and the in-game menu.
 */
public final class Board implements Action {
	public static int state;
	public static int selected;
	private static final Vector units = new Vector();
	private static final Vector cells = new Vector();
	public static Vector slots = new Vector();

	public static int getState() {
		return state;
	}

	public static Vector getUnits() {
		return units;
	}

	public static Vector getCells() {
		return cells;
	}

	/** Inside the farm yard. */
	public static boolean isValid(int x, int y) {
		return x >= 16 && x <= 840 && y >= 40 && y <= 200;
	}

	public static Entity getSelected() {
		if (selected >= 0 && selected < units.size()) {
			return (Entity) units.elementAt(selected);
		}
		return null;
	}

	/** Opens the shop over the farm. */
	public static void openShop() {
		ShopScreen.getInstance().open();
	}

	public void run() {
		Vector items = new Vector();
		items.addElement(new BaseItem("C\u1eeda h\u00e0ng", new OpenShopAction(this)));
		items.addElement(new BaseItem("Menu", new ShowMenuAction(this)));
		GameScreen.showMenuDialog("N\u00f4ng tr\u1ea1i", items);
	}
}
