/*
 * Keeps one shared overlay that ranks the stored result entries by score and paints them as text
 * lines over the screen. show rebuilds the rows before adding the layer, hide removes it, and
 * paint draws whatever rows the last refresh built.
 */
package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.main.GameScreen;

/**
 * The rank view: a box over the screen with the last result list (message 37), best score first.
 * show() puts it over the screen, hide() takes it away, refresh() sorts the list again.
 */
public final class RankView extends Layer {
	private static RankView instance;
	private final Vector rows = new Vector();

	public static RankView getInstance() {
		if (instance == null) {
			instance = new RankView();
		}
		return instance;
	}

	public void show() {
		refresh();
		// The contains check stops the layer from being added twice, which would paint it twice.
		if (!GameScreen.getLayers().contains(this)) {
			GameScreen.getLayers().addElement(this);
		}
	}

	public void hide() {
		GameScreen.getLayers().removeElement(this);
	}

	public void refresh() {
		Vector results = GameScreen.getResultList().items;
		Vector sorted = new Vector();
		for (int i = 0; i < results.size(); i++) {
			ResultEntry entry = (ResultEntry) results.elementAt(i);
			int at = 0;
			// Entries with an equal or higher score are skipped, so ties keep their list order:
			// scores 5, 8, 5 come out as 8, the first 5, then the second 5.
			while (at < sorted.size() && ((ResultEntry) sorted.elementAt(at)).score >= entry.score) {
				at++;
			}
			sorted.insertElementAt(entry, at);
		}
		rows.removeAllElements();
		for (int i = 0; i < sorted.size(); i++) {
			ResultEntry entry = (ResultEntry) sorted.elementAt(i);
			rows.addElement(new StringBuffer().append(i + 1).append(". ").append(Table.nameOf(entry.playerId)).append(": ").append(entry.score).append(" \u0111i\u1ec3m, ").append(entry.coins).append(" ti\u1ec1n").toString());
		}
	}

	public void paint(Graphics g) {
		Screen.ensureInit();
		int lineHeight = Screen.font.getHeight();
		// One line for the header plus one per row; with three rows and a 12-pixel font the box is
		// 4*12+6 = 54 pixels tall.
		int h = (rows.size() + 1) * lineHeight + 6;
		g.setColor(0x303050);
		g.fillRect(6, 20, GameScreen.width - 12, h);
		g.setColor(0xffffff);
		g.setFont(Screen.font);
		g.drawString(rows.size() == 0 ? "X\u1ebfp h\u1ea1ng: ch\u01b0a c\u00f3" : "X\u1ebfp h\u1ea1ng", 10, 22, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < rows.size(); i++) {
			g.drawString((String) rows.elementAt(i), 10, 22 + (i + 1) * lineHeight, Graphics.TOP | Graphics.LEFT);
		}
	}
}
