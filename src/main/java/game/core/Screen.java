package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import game.main.GameScreen;

/**
 * A screen of the game canvas. It holds its commands in items. A list screen shows them as a list
 * (UP/DOWN choose, FIRE runs); any other screen paints its own view and opens them as a menu on
 * FIRE.
 */
public abstract class Screen extends Layer {
	public static Font font;
	public String title;
	public Vector items = new Vector();
	public int selected;
	public boolean list = true;
	public Screen previous;

	public static void ensureInit() {
		if (font == null) {
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		}
	}

	/** Makes this the current screen; back() returns to the one it replaced (unless this is a return). */
	public void show() {
		Screen current = GameScreen.getCurrentScreen();
		if (current != this && (current == null || current.previous != this)) {
			previous = current;
		}
		GameScreen.setScreen(this);
	}

	public void back() {
		if (previous != null) {
			GameScreen.setScreen(previous);
		}
	}

	public void paint(Graphics g) {
		g.setColor(0x102040);
		g.fillRect(0, 0, GameScreen.width, GameScreen.height);
		paintList(g, title, items, selected, 0, 0, GameScreen.width);
	}

	public void keyPressed(int keyCode, int gameAction) {
		int count = items.size();
		if (gameAction == Canvas.UP && count > 0) {
			selected = (selected + count - 1) % count;
		} else if (gameAction == Canvas.DOWN && count > 0) {
			selected = (selected + 1) % count;
		} else if (gameAction == Canvas.FIRE || keyCode == -6 || keyCode == -5) {
			if (list) {
				fire();
			} else if (count > 0) {
				GameScreen.showMenuDialog(title, items);
			}
		}
	}

	/** Runs the action of the chosen item. */
	public void fire() {
		if (selected >= 0 && selected < items.size()) {
			((BaseItem) items.elementAt(selected)).action.run();
		}
	}

	/** Draws a title and the items below it, the chosen one highlighted; returns the bottom. */
	public static int paintList(Graphics g, String title, Vector items, int selected, int x, int y, int w) {
		ensureInit();
		g.setFont(font);
		int lineHeight = font.getHeight() + 4;
		if (title != null) {
			g.setColor(0xffcc00);
			y = drawText(g, title, x + 4, y + 2, w - 8) + 2;
		}
		for (int i = 0; i < items.size(); i++) {
			BaseItem item = (BaseItem) items.elementAt(i);
			if (i == selected) {
				g.setColor(0x3060c0);
				g.fillRect(x + 2, y, w - 4, lineHeight);
			}
			g.setColor(0xffffff);
			item.paint(g, x + 9, y + lineHeight / 2);
			g.setColor(0xffffff);
			g.drawString(item.label, x + 18, y + 2, Graphics.TOP | Graphics.LEFT);
			y += lineHeight;
		}
		return y;
	}

	/** Draws text wrapped at word ends into width w; returns the y below it. */
	public static int drawText(Graphics g, String text, int x, int y, int w) {
		ensureInit();
		g.setFont(font);
		int start = 0;
		int length = text.length();
		while (start < length) {
			int end = start;
			int lastSpace = -1;
			while (end < length && text.charAt(end) != '\n' && font.substringWidth(text, start, end - start + 1) <= w) {
				if (text.charAt(end) == ' ') {
					lastSpace = end;
				}
				end++;
			}
			if (end < length && text.charAt(end) != '\n' && lastSpace > start) {
				end = lastSpace;
			}
			if (end == start && end < length && text.charAt(end) != '\n') {
				end++;
			}
			g.drawString(text.substring(start, end), x, y, Graphics.TOP | Graphics.LEFT);
			y += font.getHeight();
			start = end;
			if (start < length && (text.charAt(start) == ' ' || text.charAt(start) == '\n')) {
				start++;
			}
		}
		return y;
	}
}
