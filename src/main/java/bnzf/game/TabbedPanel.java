package bnzf.game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import bnzf.game.main.GameScreen;

/**
 * A tabbed list shown as the popup (profile, inventory): the tab names, one list per tab and info
 * lines under them. Left/right choose the tab (-1 = none), up/down an entry, fire selects it; the
 * left soft key runs the popup's command (the inventory's "Bán hết nông sản"), shown in the bottom
 * bar; the right soft key is PanelBackAction.
 */
public final class TabbedPanel extends Menu {
	private static TabbedPanel instance;
	private static String[] tabs = { "" };
	private static Vector[] panels = new Vector[1];
	private static Vector items = new Vector();
	private static int selectedIndex = -1;
	private static boolean skipping;
	private static Object selectedEntry;
	private int row;

	public TabbedPanel() {
		super("");
		back = new PanelBackAction(this);
	}

	public static TabbedPanel getInstance() {
		if (instance == null)
			instance = new TabbedPanel();
		return instance;
	}

	public void setTabs(String[] names, Vector[] lists, Vector lines) {
		tabs = names;
		panels = lists;
		items = lines;
		commands = new Vector();
		selectedIndex = -1;
		row = 0;
		skipping = false;
		selectedEntry = null;
	}

	public void show() {
		GameScreen.setPopup(this);
	}

	public static Vector[] getPanels() {
		return panels;
	}

	public static int getSelectedIndex() {
		return selectedIndex;
	}

	public static void setSelectedIndex(int i) {
		selectedIndex = i;
	}

	public static boolean isSkipping() {
		return skipping;
	}

	public static void setSkipping(boolean b) {
		skipping = b;
	}

	/** Selects an entry of the current list (null: none); the next back key only drops it. */
	public static void selectEntry(Object entry) {
		selectedEntry = entry;
		skipping = entry != null;
	}

	/** What the back key does with no tab chosen: close the popup. */
	public static Action getDefaultAction() {
		return GameScreen.closePanelAction;
	}

	/** The chosen row of the list shown (the shop: the entries before it). */
	public static int getRow() {
		return instance.row;
	}

	public static Vector getItems() {
		return items;
	}

	public static void addLine(String line) {
		items.addElement(line);
	}

	private Vector panel() {
		int tab = selectedIndex < 0 ? 0 : selectedIndex;
		return tab < panels.length ? panels[tab] : null;
	}

	public void keyPressed(int keyCode, int gameAction) {
		Vector p = panel();
		if (gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT) {
			int n = tabs.length;
			selectedIndex = gameAction == Canvas.LEFT ? (selectedIndex <= 0 ? n - 1 : selectedIndex - 1)
					: (selectedIndex + 1) % n;
			row = 0;
		} else if (gameAction == Canvas.UP && row > 0) {
			row--;
		} else if (gameAction == Canvas.DOWN && p != null && row < p.size() - 1) {
			row++;
		} else if (gameAction == Canvas.FIRE && p != null && row < p.size()) {
			selectEntry(p.elementAt(row));
		} else if (keyCode == GameScreen.SOFT_RIGHT) {
			back.run();
		} else if (keyCode == GameScreen.SOFT_LEFT) {
			fire();
		}
	}

	public void render(Graphics g) {
		Font f = Font.getDefaultFont();
		int lh = f.getHeight();
		int w = GameScreen.getScreenWidth() - 8, h = GameScreen.getScreenHeight() - 16;
		g.setColor(0x182030);
		g.fillRect(4, 8, w, h);
		g.setColor(0xffd040);
		g.drawRect(4, 8, w - 1, h - 1);
		int x = 8;
		for (int i = 0; i < tabs.length; i++) {
			g.setColor(i == selectedIndex ? 0xffd040 : 0xa0a0a0);
			g.drawString(tabs[i], x, 10, Graphics.TOP | Graphics.LEFT);
			x += f.stringWidth(tabs[i]) + 10;
		}
		int y = 12 + lh;
		Vector p = panel();
		for (int i = 0; p != null && i < p.size(); i++, y += lh) {
			Object entry = p.elementAt(i);
			g.setColor(entry == selectedEntry && skipping ? 0xff8040 : i == row ? 0xffffff : 0xc0c0c0);
			g.drawString((i == row ? "> " : "  ") + entry, 8, y, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(0xffffff);
		for (int i = 0; i < items.size(); i++, y += lh)
			g.drawString(String.valueOf(items.elementAt(i)), 8, y, Graphics.TOP | Graphics.LEFT);
		renderBar(g);
	}
}
