package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import game.main.GameScreen;

/**
 * A tabbed list: tab names, one list a tab and the chosen tab. display() opens it as a box.
 */
public final class InfoDialog {
	private static InfoDialog instance;
	private static String[] tabs = new String[] { "" };
	private static Vector[] lists = new Vector[] { new Vector() };
	private static int index;

	public static InfoDialog getInstance() {
		if (instance == null) {
			instance = new InfoDialog();
		}
		return instance;
	}

	/** A tab with no list of its own gets items (the first) or an empty list. */
	public void show(String[] names, Vector[] tabLists, Vector items) {
		for (int i = 0; i < tabLists.length; i++) {
			if (tabLists[i] == null) {
				tabLists[i] = (i == 0) ? items : new Vector();
			}
		}
		tabs = names;
		lists = tabLists;
		index = 0;
	}

	public void display() {
		GameScreen.setDialog(new InfoScreen());
	}

	public static Vector[] getLists() {
		return lists;
	}

	public static int getIndex() {
		return index;
	}

	/** LEFT and RIGHT step to the tab before or after; true when they did. */
	public static boolean turn(int gameAction) {
		if ((gameAction != Canvas.LEFT && gameAction != Canvas.RIGHT) || tabs.length < 2) {
			return false;
		}
		index = (index + (gameAction == Canvas.LEFT ? tabs.length - 1 : 1)) % tabs.length;
		return true;
	}

	public static String[] getTabs() {
		return tabs;
	}
}
