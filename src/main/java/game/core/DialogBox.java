package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.main.GameScreen;

/**
 * The dialog box of the canvas: a text and the items to choose from. Choosing an item closes the
 * box, then runs the item's action. With a close label the box gets its own entry that only closes
 * it.
 */
public class DialogBox extends Screen {

	public DialogBox(String text, Vector choices, String closeLabel) {
		title = text;
		for (int i = 0; i < choices.size(); i++) {
			items.addElement(choices.elementAt(i));
		}
		if (closeLabel != null) {
			items.addElement(new BaseItem(closeLabel, new ReturnAction(this)));
		}
	}

	public void fire() {
		if (GameScreen.getDialog() == this) {
			GameScreen.hideDialog();
		}
		super.fire();
	}

	public void paint(Graphics g) {
		paintBox(g, this);
	}

	/** Draws a screen as a box in the lower part of the canvas. */
	public static void paintBox(Graphics g, Screen box) {
		ensureInit();
		int lineHeight = font.getHeight() + 4;
		int w = GameScreen.width - 16;
		int h = box.items.size() * lineHeight + 8;
		if (box.title != null) {
			h += (font.stringWidth(box.title) / (w - 8) + 2) * font.getHeight();
		}
		if (h > GameScreen.height - 16) {
			h = GameScreen.height - 16;
		}
		int y = GameScreen.height - h - 20;
		if (y < 4) {
			y = 4;
		}
		g.setColor(0x202020);
		g.fillRect(8, y, w, h);
		g.setColor(0xffcc00);
		g.drawRect(8, y, w - 1, h - 1);
		paintList(g, box.title, box.items, box.selected, 8, y + 2, w);
	}
}
