/*
 * Builds a shop list from the inventory items, a trade entry and a back entry, and keeps the
 * picked entry in static state shared with ShopBackAction. open rebuilds the items and resets mode
 * and inputOpen before showing the screen. Choosing an inventory entry runs this screen, which
 * records the index in mode and opens input. update refreshes the info lines for the highlighted
 * entry, and paint draws them below the list, followed by the picked label.
 */
package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.main.GameScreen;

/**
 * The shop: the own items and the "Hoa rơi" of the town, with the info lines of the chosen entry.
 * Choosing an entry picks it (mode = its index) and opens the amount input; "Quay lại"
 * (ShopBackAction) steps back one level at a time.
 */
public final class ShopScreen extends Screen implements Action {
	private static ShopScreen instance;
	private static boolean inputOpen;
	private static int mode = -1;
	private static GameData target;
	private static final Vector infoLines = new Vector();
	private TradeMenuItem trade;
	private Action back;

	public ShopScreen() {
		title = "C\u1eeda h\u00e0ng";
	}

	public static ShopScreen getInstance() {
		if (instance == null) {
			instance = new ShopScreen();
		}
		return instance;
	}

	public void open() {
		Vector owned = Inventory.getInstance().items;
		items.removeAllElements();
		for (int i = 0; i < owned.size(); i++) {
			// Each inventory entry runs this screen itself, so run relies on selected to know
			// which one was chosen.
			items.addElement(new BaseItem(owned.elementAt(i).toString(), this));
		}
		trade = new TradeMenuItem(GameScreen.getMapScreen(), "Hoa r\u01a1i", this);
		items.addElement(trade);
		back = new ShopBackAction(this);
		items.addElement(new BaseItem("Quay l\u1ea1i", back));
		selected = 0;
		// mode -1 means nothing is picked; ShopBackAction leaves the shop only in that state.
		mode = -1;
		inputOpen = false;
		GameScreen.hideDialog();
		show();
	}

	/** Picks the chosen entry. */
	public void run() {
		mode = selected;
		inputOpen = true;
	}

	/**
	 * Routes back through ShopBackAction, so a back press steps out one level, just like the "Quay
	 * lại" entry.
	 */
	public void back() {
		back.run();
	}

	public void update() {
		Vector owned = Inventory.getInstance().items;
		// Index layout is 0..size-1 for inventory, size for the trade entry and size+1 for the
		// back entry, which clears the info lines; with 2 owned items, index 2 is trade and 3 is
		// back.
		if (selected == owned.size()) {
			trade.refreshTradeInfo();
		} else if (selected < owned.size()) {
			ItemData item = (ItemData) owned.elementAt(selected);
			infoLines.removeAllElements();
			addInfoLine(new StringBuffer("T\u00ean: ").append(item.toString()).toString());
			addInfoLine(new StringBuffer("Gi\u00e1: ").append(item.cost).append('$').toString());
		} else {
			infoLines.removeAllElements();
		}
	}

	public void paint(Graphics g) {
		super.paint(g);
		int y = GameScreen.height - (infoLines.size() + 2) * font.getHeight() - 4;
		g.setColor(0xffffff);
		for (int i = 0; i < infoLines.size(); i++) {
			g.drawString((String) infoLines.elementAt(i), 4, y, Graphics.TOP | Graphics.LEFT);
			y += font.getHeight();
		}
		if (inputOpen) {
			g.setColor(0xffcc00);
			g.drawString(new StringBuffer("\u0110\u00e3 ch\u1ecdn: ").append(((BaseItem) items.elementAt(mode)).label).append(" x1").toString(), 4, y, Graphics.TOP | Graphics.LEFT);
		}
	}

	public static boolean getInputOpen() {
		return inputOpen;
	}

	public static void setInputOpen(boolean open) {
		inputOpen = open;
	}

	public static int getMode() {
		return mode;
	}

	public static void setMode(int value) {
		mode = value;
	}

	public static void setTarget(GameData player) {
		target = player;
	}

	public static Screen getPreviousScreen() {
		return getInstance().previous;
	}

	public static int getIndex() {
		return getInstance().selected;
	}

	public static Vector getInfoLines() {
		return infoLines;
	}

	public static void addInfoLine(String line) {
		infoLines.addElement(line);
	}
}
