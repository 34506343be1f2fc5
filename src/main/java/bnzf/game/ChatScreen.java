/*
 * Keeps one shared chat popup whose body is either the stored chat lines or, in rank mode, a
 * ranking of the session's players by coins that is rebuilt on each render. addLine feeds the
 * shared list, and showRank and hideRank flip the mode and reshow the popup through refresh, which
 * sets the title first.
 */
package bnzf.game;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import bnzf.game.main.GameScreen;

/**
 * The chat popup: the last lines said on the map, or, while the rank is shown, the map's players
 * by coins.
 */
public final class ChatScreen extends Menu {
	private static ChatScreen instance;
	private static final Vector lines = new Vector();
	private boolean rank;

	public ChatScreen() {
		super("Tr\u00f2 chuy\u1ec7n");
		add("\u0110\u00f3ng", GameScreen.closeChatAction);
	}

	public static ChatScreen getInstance() {
		if (instance == null)
			instance = new ChatScreen();
		return instance;
	}

	public static void addLine(String line) {
		lines.addElement(line);
		// Keeps only the newest 20 lines: the 21st add drops the oldest.
		if (lines.size() > 20)
			lines.removeElementAt(0);
	}

	/** Shows the popup with the current lines. */
	public void refresh() {
		title = rank ? "X\u1ebfp h\u1ea1ng" : "Tr\u00f2 chuy\u1ec7n";
		GameScreen.setPopup(this);
	}

	public void showRank() {
		rank = true;
		refresh();
	}

	public void hideRank() {
		rank = false;
		refresh();
	}

	public void render(Graphics g) {
		Font f = Font.getDefaultFont();
		int lh = f.getHeight();
		int w = GameScreen.getScreenWidth() - 8, h = GameScreen.getScreenHeight() - 16;
		g.setColor(0x182030);
		g.fillRect(4, 8, w, h);
		g.setColor(0xffd040);
		g.drawString(title, 8, 10, Graphics.TOP | Graphics.LEFT);
		Vector v = lines;
		if (rank) {
			// The map's players, most coins first.
			Vector players = Session.getInstance().players, sorted = new Vector();
			for (int i = 0; i < players.size(); i++) {
				PlayerInfo c = (PlayerInfo) players.elementAt(i);
				int at = 0;
				// Using >= places a newcomer after players with equal coins, so ties keep session
				// order.
				while (at < sorted.size() && ((PlayerInfo) sorted.elementAt(at)).coins >= c.coins)
					at++;
				sorted.insertElementAt(c, at);
			}
			v = new Vector();
			for (int i = 0; i < sorted.size(); i++) {
				PlayerInfo c = (PlayerInfo) sorted.elementAt(i);
				v.addElement((i + 1) + ". " + c.name + " " + c.coins + "$");
			}
		}
		g.setColor(0xffffff);
		// When the lines overflow the space left after three line heights, drawing starts at the
		// last lines that fit; e.g. h=160 and lh=16 leave 112 pixels, so 7 lines are shown.
		int first = v.size() * lh > h - 3 * lh ? v.size() - (h - 3 * lh) / lh : 0;
		for (int i = first, y = 12 + lh; i < v.size(); i++, y += lh)
			g.drawString((String) v.elementAt(i), 8, y, Graphics.TOP | Graphics.LEFT);
		renderCommands(g, 4, 8 + h - lh - 4, 8 + h);
	}
}
