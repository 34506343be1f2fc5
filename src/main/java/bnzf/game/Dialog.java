package bnzf.game;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import bnzf.game.main.GameScreen;

/**
 * A modal box over the screen: a text and a row of Commands. getInstance is the shared dialog that
 * the canvas uses for messages, confirms and waiting texts.
 */
public class Dialog extends Menu {
	private static Dialog instance;
	public String text = "";

	public Dialog() {
		super("");
	}

	public static Dialog getInstance() {
		if (instance == null)
			instance = new Dialog();
		return instance;
	}

	/** Sets the text and commands and puts the dialog on top of the layers. */
	public void open(String text, Vector commands) {
		this.text = text;
		this.commands = commands;
		selected = commands.size() - 1;
		Vector stack = GameScreen.getScreenStack();
		stack.removeElement(this);
		stack.addElement(this);
	}

	public void close() {
		GameScreen.getScreenStack().removeElement(this);
	}

	public String getText() {
		return text;
	}

	public void render(Graphics g) {
		Font f = Font.getDefaultFont();
		int w = GameScreen.getScreenWidth() - 16;
		Vector lines = GameScreen.wrap(getText(), f, w - 12);
		int lh = f.getHeight();
		int h = (lines.size() + (commands.size() > 0 ? 2 : 1)) * lh;
		int y = (GameScreen.getScreenHeight() - h) >> 1;
		g.setColor(0x202020);
		g.fillRect(8, y, w, h);
		g.setColor(0xffd040);
		g.drawRect(8, y, w - 1, h - 1);
		g.setColor(0xffffff);
		for (int i = 0; i < lines.size(); i++)
			g.drawString((String) lines.elementAt(i), 14, y + (lh >> 1) + i * lh, Graphics.TOP | Graphics.LEFT);
		// The commands stand in one row under the text; the selected one is framed.
		int n = commands.size();
		for (int i = 0; i < n; i++) {
			int cx = 8 + w * (2 * i + 1) / (2 * n);
			int cy = y + h - lh - 2;
			String label = ((Command) commands.elementAt(i)).label;
			if (i == selected) {
				g.setColor(0xc06010);
				g.fillRect(cx - (f.stringWidth(label) >> 1) - 3, cy - 1, f.stringWidth(label) + 6, lh + 1);
			}
			g.setColor(0xffffff);
			g.drawString(label, cx, cy, Graphics.TOP | Graphics.HCENTER);
		}
	}
}
