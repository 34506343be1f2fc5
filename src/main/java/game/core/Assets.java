package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import game.main.GameScreen;

/**
 * The farm's storage and art. As a box it lists the items of the chosen tab (LEFT/RIGHT change
 * tab) with sell entries; the markers (spots) are what the harvesters collect; deliver
 * reports a delivery to the server (request 64: byte kind, int animal id).
 */
public final class Assets extends Screen implements Action {
	private static Sprite sprites;
	private static Image icon;
	private static ItemData selectedItem;
	private static final Vector spots = new Vector();
	public static Vector owned = new Vector();
	public static Vector extra = new Vector();
	public static Vector special = new Vector();

	public static Sprite getSprites() {
		if (sprites == null) {
			Resources.load("/main.av");
			icon = Resources.loadImage("lg");
			Resources.setCache(null);
			sprites = new Sprite(icon, 1, 5);
		}
		return sprites;
	}

	public static Image getIcon() {
		getSprites();
		return icon;
	}

	public static Object getSelectedItem() {
		return selectedItem;
	}

	public static Vector getSpots() {
		return spots;
	}

	/** The call to the animals is used up. */
	public static void clearTriggers() {
		for (int i = 0; i < AnimalBase.triggers.length; i++) {
			AnimalBase.triggers[i] = false;
		}
	}

	public static void deliver(int kind, int id) {
		BoardScreen.getInstance().showNotice("\u0110\u00e3 thu ho\u1ea1ch.");
		Session session = Session.getInstance();
		session.message = new Message((byte) 64);
		try {
			session.message.writer().writeByte(kind);
			session.message.writer().writeInt(id);
		} catch (Exception ex) {
		}
		session.send();
	}

	public void run() {
		InfoDialog.getInstance().show(new String[] { "N\u00f4ng s\u1ea3n", "V\u1eadt ph\u1ea9m", "\u0110\u1eb7c bi\u1ec7t" }, new Vector[] { owned, extra, special }, owned);
		build();
		GameScreen.setDialog(this);
	}

	private void build() {
		items.removeAllElements();
		// An emptied tab leaves nothing chosen to sell.
		selectedItem = null;
		Vector list = InfoDialog.getLists()[InfoDialog.getIndex()];
		title = new StringBuffer("< ").append(InfoDialog.getTabs()[InfoDialog.getIndex()]).append(" >").toString();
		for (int i = 0; i < list.size(); i++) {
			ItemData item = (ItemData) list.elementAt(i);
			if (item.id > 100) {
				items.addElement(new AnimatedItem(this, item.toString(), new SellPromptAction(this)));
			} else {
				items.addElement(new ImageItem(this, item.toString(), new SellPromptAction(this)));
			}
		}
		items.addElement(new TopButton(this, "B\u00e1n", new SellPromptAction(this)));
		items.addElement(new BottomButton(this, "B\u00e1n h\u1ebft", new SellAllAction(this)));
		selected = 0;
		choose();
	}

	private void choose() {
		Vector list = InfoDialog.getLists()[InfoDialog.getIndex()];
		if (selected < list.size()) {
			selectedItem = (ItemData) list.elementAt(selected);
		}
	}

	public void keyPressed(int keyCode, int gameAction) {
		if (InfoDialog.turn(gameAction)) {
			build();
			return;
		}
		super.keyPressed(keyCode, gameAction);
		choose();
	}

	public void paint(Graphics g) {
		DialogBox.paintBox(g, this);
	}
}
