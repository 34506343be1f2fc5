package bnzf.game;

import java.util.Vector;

import bnzf.game.main.GameMidlet;

/**
 * The world state: the navigator's state id (13 farm, 15-17 player map), the farm's tiles and
 * selection. Its two commands (open the farm, the main menu) stand in the main menu and the map.
 */
public final class BoardState {
	/** The farm area, in world pixels. */
	public static final int WIDTH = 840, HEIGHT = 200;
	private static BoardState instance;
	private static final Vector tiles = new Vector();
	private static GameObject selected;
	public final Command farm, menu;

	public BoardState() {
		farm = new Command("Trang tr\u1ea1i", new ShowFarmAction(this));
		menu = new Command("Menu ch\u00ednh", new ShowMainMenuAction(this));
	}

	public static BoardState getInstance() {
		if (instance == null)
			instance = new BoardState();
		return instance;
	}

	public static int getState() {
		return Navigator.getInstance().state;
	}

	/** Opens my farm and asks the server for it. */
	public static void show() {
		Navigator.getInstance().goTo(13);
		RequestSender.getInstance().requestFarm(GameMidlet.getGameData().id);
	}

	/** Inside the farm and not on a tile. */
	public static boolean isFree(int x, int y) {
		if (x < 0 || y < 0 || x >= WIDTH || y >= HEIGHT)
			return false;
		for (int i = 0; i < tiles.size(); i++) {
			Tile t = (Tile) tiles.elementAt(i);
			if (MathUtil.absInt(t.x - x) < 8 && MathUtil.absInt(t.y - y) < 8)
				return false;
		}
		return true;
	}

	public static Vector getTiles() {
		return tiles;
	}

	public static GameObject getSelected() {
		return selected;
	}

	public static void setSelected(GameObject o) {
		selected = o;
	}
}
