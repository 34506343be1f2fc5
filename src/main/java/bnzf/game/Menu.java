package bnzf.game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import bnzf.game.main.GameScreen;

/**
 * A titled list of Commands. Up/down (or left/right) move the selection, fire or the left soft key
 * runs the chosen Command, the right soft key runs back (or the canvas default). Running a Menu as
 * an Action shows it, so a menu can be an item of another menu. getInstance is the main menu.
 */
public class Menu extends ScreenLayer implements Action {
	private static Menu main;
	public String title;
	public Vector commands = new Vector();
	public int selected;
	/** Run by the right soft key; when null the canvas closes the top layer or shows the main menu. */
	public Action back;

	public Menu(String title) {
		this.title = title;
	}

	public static Menu getInstance() {
		if (main == null)
			main = new MenuScreen();
		return main;
	}

	public void add(String label, Action action) {
		commands.addElement(new Command(label, action));
	}

	public void show() {
		GameScreen.setScreen(this);
	}

	public void run() {
		show();
	}

	public void move(int step) {
		int n = commands.size();
		if (n > 0)
			selected = (selected + step + n) % n;
	}

	public void fire() {
		if (selected >= 0 && selected < commands.size())
			((Command) commands.elementAt(selected)).action.run();
	}

	public void keyPressed(int keyCode, int gameAction) {
		if (gameAction == Canvas.UP || gameAction == Canvas.LEFT)
			move(-1);
		else if (gameAction == Canvas.DOWN || gameAction == Canvas.RIGHT)
			move(1);
		else if (gameAction == Canvas.FIRE || keyCode == GameScreen.SOFT_LEFT)
			fire();
		else if (keyCode == GameScreen.SOFT_RIGHT) {
			if (back != null)
				back.run();
			else
				GameScreen.back();
		}
	}

	public void render(Graphics g) {
		int w = GameScreen.getScreenWidth();
		g.setColor(0x10243c);
		g.fillRect(0, 0, w, GameScreen.getScreenHeight());
		g.setColor(0xffd040);
		g.drawString(title, w >> 1, 4, Graphics.TOP | Graphics.HCENTER);
		renderCommands(g, 0, Font.getDefaultFont().getHeight() + 8, GameScreen.getScreenHeight());
	}

	/** Draws the commands as a list from y down to bottom, scrolled to keep the selection seen. */
	public void renderCommands(Graphics g, int x, int y, int bottom) {
		int w = GameScreen.getScreenWidth() - x;
		int lh = Font.getDefaultFont().getHeight() + 4;
		int rows = (bottom - y) / lh;
		int first = selected >= rows ? selected - rows + 1 : 0;
		for (int i = first; i < commands.size() && i - first < rows; i++) {
			Command c = (Command) commands.elementAt(i);
			int top = y + (i - first) * lh;
			if (i == selected) {
				g.setColor(0xc06010);
				g.fillRect(x, top, w, lh);
			}
			g.setColor(0xffffff);
			if (c.getClass() == Command.class) {
				c.paint(g, x + 6, top + 2);
			} else {
				// Icon items draw only their icon, centred on the point given; the label goes beside it.
				c.paint(g, x + 12, top + (lh >> 1));
				g.setColor(0xffffff);
				g.drawString(c.label, x + 26, top + 2, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/** Draws the selected command in a bar at the bottom (world and table screens). */
	public void renderBar(Graphics g) {
		if (commands.size() == 0)
			return;
		int w = GameScreen.getScreenWidth(), h = GameScreen.getScreenHeight();
		int bh = Font.getDefaultFont().getHeight() + 4;
		g.setColor(0x202838);
		g.fillRect(0, h - bh, w, bh);
		g.setColor(0xffd040);
		Command c = (Command) commands.elementAt(selected);
		// An icon item (the farm's) shows its icon at the left of the bar.
		if (c.getClass() != Command.class)
			c.paint(g, 12, h - (bh >> 1));
		String label = c.label;
		g.drawString("\u25b2 " + label + " \u25bc", w >> 1, h - bh + 2, Graphics.TOP | Graphics.HCENTER);
	}
}
