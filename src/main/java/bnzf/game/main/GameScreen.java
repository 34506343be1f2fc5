package bnzf.game.main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import bnzf.game.Action;
import bnzf.game.Command;
import bnzf.game.Dialog;
import bnzf.game.NoticeDialog;
import bnzf.game.InGameMenu;
import bnzf.game.PlayerMap;
import bnzf.game.Menu;
import bnzf.game.MessageDialog;
import bnzf.game.ScreenLayer;
import bnzf.game.Session;
import bnzf.game.Sprite;
import bnzf.game.TableDialog;

/**
 * The one canvas. Its loop thread updates the current screen and the popup, counts down the
 * message line, then paints the screen, the popup, the layers of the screen stack (dialogs, the
 * notice) and the message line over it. Keys go to the topmost Menu.
 */
public class GameScreen extends Canvas implements Runnable {
	public static final int SOFT_LEFT = -6, SOFT_RIGHT = -7;

	private static GameScreen canvas;
	private static ScreenLayer screen;
	private static ScreenLayer popup;
	private static final Vector screenStack = new Vector();
	private static final Vector eventQueue = new Vector();
	private static int screenWidth, screenHeight;
	private static int currentPlayer;
	private static String info;
	private static int infoTicks;
	private static Action infoEnd;
	private static Thread thread;

	/** Dialog close button and the three popup closers; only this package can build them. */
	public static final Action closeDialogAction = new CloseDialogAction();
	public static final Action closePanelAction = new ClosePanelAction(), closeMenuAction = new CloseMenuAction(), closeChatAction = new CloseChatAction();

	public GameScreen() {
		canvas = this;
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
	}

	public void start() {
		thread = new Thread(this);
		thread.start();
	}

	public void run() {
		while (thread != null) {
			long begin = System.currentTimeMillis();
			try {
				if (screen != null)
					screen.update();
				if (popup != null)
					popup.update();
				if (infoTicks > 0 && --infoTicks == 0) {
					info = null;
					Action end = infoEnd;
					infoEnd = null;
					if (end != null)
						end.run();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			repaint();
			serviceRepaints();
			long rest = 50 - (System.currentTimeMillis() - begin);
			try {
				Thread.sleep(rest > 10 ? rest : 10);
			} catch (InterruptedException e) {
			}
		}
	}

	protected void paint(Graphics g) {
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		try {
			if (screen != null)
				screen.render(g);
			if (popup != null)
				popup.render(g);
			for (int i = 0; i < screenStack.size(); i++)
				((ScreenLayer) screenStack.elementAt(i)).render(g);
			String text = info;
			if (text != null) {
				Font f = Font.getDefaultFont();
				g.setColor(0x303030);
				g.fillRect(0, screenHeight - f.getHeight() - 4, screenWidth, f.getHeight() + 4);
				g.setColor(0xffff80);
				g.drawString(text, screenWidth >> 1, screenHeight - f.getHeight() - 2, Graphics.TOP | Graphics.HCENTER);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	protected void sizeChanged(int w, int h) {
		screenWidth = w;
		screenHeight = h;
	}

	protected void keyPressed(int keyCode) {
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
			Sprite.keys[keyCode - KEY_NUM0] = true;
		int action = 0;
		try {
			action = getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
		}
		ScreenLayer top = getTop();
		if (top instanceof Menu)
			((Menu) top).keyPressed(keyCode, action);
		repaint();
	}

	protected void keyReleased(int keyCode) {
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
			Sprite.keys[keyCode - KEY_NUM0] = false;
	}

	/** The layer that takes the keys: the top of the stack, else the popup, else the screen. */
	public static ScreenLayer getTop() {
		if (screenStack.size() > 0)
			return (ScreenLayer) screenStack.lastElement();
		return popup != null ? popup : screen;
	}

	/** The right soft key: closes the top layer, else the popup, else goes to the main menu. */
	public static void back() {
		if (screenStack.size() > 0)
			screenStack.removeElementAt(screenStack.size() - 1);
		else if (popup != null)
			popup = null;
		else if (screen != Menu.getInstance())
			Menu.getInstance().show();
	}

	/** A new screen drops the popup of the old one. */
	public static void setScreen(ScreenLayer s) {
		popup = null;
		screen = s;
		s.init();
	}

	public static ScreenLayer getCurrentScreen() {
		return screen;
	}

	public static void setPopup(ScreenLayer p) {
		popup = p;
	}

	public static InGameMenu getInGameMenu() {
		return InGameMenu.getInstance();
	}

	public static Vector getScreenStack() {
		return screenStack;
	}

	public static Vector getEventQueue() {
		return eventQueue;
	}

	public static void refresh() {
		if (canvas != null)
			canvas.repaint();
	}

	public static void closeDialog() {
		if (screenStack.size() > 0)
			screenStack.removeElementAt(screenStack.size() - 1);
	}

	/** Back to the game screen: the popup and the shared dialog close. */
	public static void returnToGame() {
		popup = null;
		Dialog.getInstance().close();
	}

	public static void showDialog(String text, Vector commands) {
		Dialog.getInstance().open(text, commands);
	}

	public static void showMessage(String text) {
		Vector v = new Vector();
		v.addElement(new Command("OK", closeDialogAction));
		showDialog(text, v);
	}

	public static void showConfirm(String text, Action action) {
		Vector v = new Vector();
		v.addElement(new Command("Không", closeDialogAction));
		v.addElement(new Command("OK", action));
		showDialog(text, v);
	}

	/** A dialog with no command, closed by the code that waits. */
	public static void showWaiting(String text) {
		showDialog(text, new Vector());
	}

	/** The message line at the bottom for the given number of ticks; end runs when it goes. */
	public static void showInfo(String text, int ticks, Action end) {
		info = text;
		infoTicks = ticks;
		infoEnd = end;
	}

	public static NoticeDialog getNotice() {
		return NoticeDialog.getInstance();
	}

	public static MessageDialog getMessageScreen() {
		return MessageDialog.getInstance();
	}

	public static PlayerMap getPlayerMap() {
		return PlayerMap.getInstance();
	}

	public static TableDialog getTableDialog() {
		return TableDialog.getInstance();
	}

	public static int getCurrentPlayer() {
		return currentPlayer;
	}

	public static void setCurrentPlayer(int id) {
		currentPlayer = id;
	}

	/** Passes the turn to the player after the current one in the session's player list. */
	public static void nextTurn() {
		Vector players = Session.getInstance().players;
		for (int i = 0; i < players.size(); i++) {
			if (((bnzf.game.GameObject) players.elementAt(i)).id == currentPlayer) {
				currentPlayer = ((bnzf.game.GameObject) players.elementAt((i + 1) % players.size())).id;
				return;
			}
		}
	}

	/** Half the screen width: effects spawn that far left of the viewport. */
	public static int getMargin() {
		return screenWidth >> 1;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static void setScreenWidth(int w) {
		screenWidth = w;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static void setScreenHeight(int h) {
		screenHeight = h;
	}

	/** Draws text wrapped to width, a line under the other from y; gives the y under the last line. */
	public static int drawWrapped(Graphics g, String text, Font f, int x, int y, int width) {
		Vector lines = wrap(text, f, width);
		for (int i = 0; i < lines.size(); i++, y += f.getHeight())
			g.drawString((String) lines.elementAt(i), x, y, Graphics.TOP | Graphics.LEFT);
		return y;
	}

	/** Splits text into lines no wider than width, at spaces. */
	public static Vector wrap(String text, Font f, int width) {
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		int i = 0;
		while (i < text.length()) {
			int j = text.indexOf(' ', i);
			if (j < 0)
				j = text.length();
			String word = text.substring(i, j);
			if (line.length() > 0 && f.stringWidth(line.toString() + " " + word) > width) {
				lines.addElement(line.toString());
				line.setLength(0);
			}
			if (line.length() > 0)
				line.append(' ');
			line.append(word);
			i = j + 1;
		}
		if (line.length() > 0)
			lines.addElement(line.toString());
		return lines;
	}
}
