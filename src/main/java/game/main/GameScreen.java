package game.main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import game.core.Action;
import game.core.BaseItem;
import game.core.TablePasswordBox;
import game.core.DialogBox;
import game.core.Inbox;
import game.core.Layer;
import game.core.ResultList;
import game.core.Menu;
import game.core.MenuScreen;
import game.core.MailBadge;
import game.core.Screen;
import game.core.WorldScreen;

/**
 * The canvas of program B. Its thread updates and paints the current screen about 20 times a
 * second, then the dialog, the popup (a wait text) and the layers (the mail badge, the rank view)
 * over it. Keys go to the popup, else to the dialog, else to the screen: UP/DOWN move the choice,
 * FIRE or the left soft key run it, the right soft key goes back.
 */
public class GameScreen extends Canvas implements Runnable {
	public static int width;
	public static int height;
	public static int offsetX;
	private static Screen current;
	private static Screen dialog;
	private static Object popup;
	private static Action popupAction;
	private static final Vector layers = new Vector();
	private static final MailBadge mailBadge = new MailBadge();
	private static final ResultList resultList = new ResultList();
	private static final ScreenManager screenManager = new ScreenManager();
	private static Menu menu;
	private static Inbox inbox;
	private static WorldScreen mapScreen;
	private boolean running;

	public GameScreen() {
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
	}

	public void start() {
		running = true;
		new Thread(this).start();
	}

	public void run() {
		while (running) {
			long begin = System.currentTimeMillis();
			try {
				Screen screen = current;
				if (screen != null) {
					screen.update();
				}
				for (int i = 0; i < layers.size(); i++) {
					((Layer) layers.elementAt(i)).update();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			repaint();
			long wait = 50 - (System.currentTimeMillis() - begin);
			try {
				Thread.sleep(wait > 5 ? wait : 5);
			} catch (InterruptedException ex) {
			}
		}
	}

	protected void paint(Graphics g) {
		try {
			g.setClip(0, 0, width, height);
			g.setColor(0);
			g.fillRect(0, 0, width, height);
			Screen screen = current;
			if (screen != null) {
				screen.paint(g);
			}
			g.setClip(0, 0, width, height);
			Screen box = dialog;
			if (box != null) {
				box.paint(g);
			}
			Object wait = popup;
			if (wait != null) {
				paintPopup(g, wait.toString());
			}
			for (int i = 0; i < layers.size(); i++) {
				((Layer) layers.elementAt(i)).paint(g);
			}
			if (box != null || (screen != null && !(screen instanceof game.core.SplashScreen))) {
				paintSoftKeys(g, box != null);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private static void paintPopup(Graphics g, String text) {
		Screen.ensureInit();
		int h = Screen.font.getHeight() * 2 + 8;
		int y = (height - h) / 2;
		g.setColor(0x000060);
		g.fillRect(10, y, width - 20, h);
		g.setColor(0xffffff);
		g.drawRect(10, y, width - 21, h - 1);
		Screen.drawText(g, text, 16, y + 4, width - 32);
	}

	private static void paintSoftKeys(Graphics g, boolean inDialog) {
		Screen.ensureInit();
		g.setFont(Screen.font);
		g.setColor(0xffffff);
		g.drawString("Ch\u1ecdn", 2, height - 1, Graphics.BOTTOM | Graphics.LEFT);
		if (inDialog || (current != null && current.previous != null)) {
			g.drawString("Quay l\u1ea1i", width - 2, height - 1, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	protected void keyPressed(int keyCode) {
		int gameAction = 0;
		try {
			gameAction = getGameAction(keyCode);
		} catch (Exception ex) {
		}
		if (popup != null) {
			if (keyCode == -7 || keyCode == -6 || gameAction == FIRE) {
				Action cancel = popupAction;
				if (cancel != null) {
					cancel.run();
				}
			}
			return;
		}
		if (dialog != null) {
			if (keyCode == -7) {
				hideDialog();
			} else {
				dialog.keyPressed(keyCode, gameAction);
			}
			return;
		}
		if (current != null) {
			if (keyCode == -7) {
				current.back();
			} else {
				current.keyPressed(keyCode, gameAction);
			}
		}
	}

	public static Canvas getCanvas() {
		return GameMidlet.getCanvas();
	}

	public static void setWidth(int w) {
		width = w;
	}

	public static void setHeight(int h) {
		height = h;
	}

	// Screens

	public static void setScreen(Screen screen) {
		Screen.ensureInit();
		current = screen;
	}

	public static Screen getCurrentScreen() {
		return current;
	}

	/** Back to the screen the current one replaced. */
	public static void restoreScreen() {
		if (current != null && current.previous != null) {
			setScreen(current.previous);
		}
	}

	/** Closes every box and shows the main menu. */
	public static void goHome() {
		closeDialog();
		setScreen(MenuScreen.getInstance());
	}

	/** Closes the boxes over the game, back to the game screen. */
	public static void dismiss() {
		closeDialog();
	}

	/** Opens the in-game menu. */
	public static void showMenu() {
		getMenu().show();
	}

	public static Menu getMenu() {
		if (menu == null) {
			menu = new Menu();
		}
		return menu;
	}

	/** The commands of the current screen. */
	public static Vector getMenuItems() {
		return current.items;
	}

	public static WorldScreen getMapScreen() {
		if (mapScreen == null) {
			mapScreen = new WorldScreen();
		}
		return mapScreen;
	}

	public static Inbox getInbox() {
		if (inbox == null) {
			inbox = new Inbox();
		}
		return inbox;
	}

	public static ScreenManager getScreenManager() {
		return screenManager;
	}

	public static TablePasswordBox getPasswordBox() {
		return TablePasswordBox.getInstance();
	}

	public static ResultList getResultList() {
		return resultList;
	}

	public static MailBadge getMailBadge() {
		return mailBadge;
	}

	public static Vector getLayers() {
		return layers;
	}

	// Dialogs

	public static void setDialog(Screen box) {
		box.selected = 0;
		dialog = box;
	}

	public static Screen getDialog() {
		return dialog;
	}

	public static void showMessage(String text) {
		setDialog(new DialogBox(text, new Vector(), "OK"));
	}

	public static void showConfirm(String text, Action yes) {
		Vector choices = new Vector();
		choices.addElement(new BaseItem("C\u00f3", yes));
		choices.addElement(new BaseItem("Kh\u00f4ng", new CancelConfirmAction()));
		setDialog(new DialogBox(text, choices, null));
	}

	public static void showMenuDialog(String title, Vector choices) {
		setDialog(new DialogBox(title, choices, null));
	}

	public static void hideDialog() {
		dialog = null;
	}

	/** Closes the dialog and the wait text. */
	public static void closeDialog() {
		dialog = null;
		popup = null;
		popupAction = null;
	}

	// Popup: a wait text that the soft keys or FIRE cancel

	public static void showLoading(String text) {
		popupAction = new CancelLoadingAction();
		popup = text;
	}

	public static void showWaitingMessage(String text) {
		popupAction = new CancelWaitAction();
		popup = text;
	}

	public static void hideLoading() {
		popup = null;
		popupAction = null;
	}

	public static void setPopup(Object box) {
		popupAction = (box == null) ? null : new ClosePopupAction();
		popup = box;
	}

	/** Drops the input in progress: the open popup. */
	public static void cancelInput() {
		setPopup(null);
	}
}
