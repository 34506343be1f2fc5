/*
 * Keeps received inbox texts in a list, newest at index 0, and draws them below the single send
 * command. Showing it zeroes the shared notice's count and closes that notice before the menu
 * becomes the screen.
 */
package bnzf.game;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import bnzf.game.main.GameScreen;

/**
 * The inbox: the server's messages, newest first. Opening it clears the notice. The "Gửi" command
 * only reports the message as sent.
 */
public final class MessageDialog extends Menu {
	private static MessageDialog instance;
	private final Vector messages = new Vector();

	public MessageDialog() {
		super("Tin nh\u1eafn");
		add("G\u1eedi", new MessageSentAction(this));
	}

	public static MessageDialog getInstance() {
		if (instance == null)
			instance = new MessageDialog();
		return instance;
	}

	public void addMessage(int status, String data, String uri) {
		// A null or empty uri stores the text alone; otherwise it is appended in parentheses, e.g.
		// "Hi" with "x" gives "Hi (x)".
		messages.insertElementAt(uri == null || uri.length() == 0 ? data : data + " (" + uri + ")", 0);
	}

	public void show() {
		NoticeDialog notice = GameScreen.getNotice();
		notice.count = 0;
		notice.close();
		super.show();
	}

	public void render(Graphics g) {
		super.render(g);
		Font f = Font.getDefaultFont();
		// Starts below the command rows: title height plus 8, then font height plus 4 per command,
		// plus a 4-pixel gap.
		int y = (f.getHeight() + 8) + commands.size() * (f.getHeight() + 4) + 4;
		g.setColor(0xffffff);
		if (messages.size() == 0)
			g.drawString("(Kh\u00f4ng c\u00f3 tin nh\u1eafn)", 6, y, Graphics.TOP | Graphics.LEFT);
		// Stops once y reaches the screen height, so older messages may go undrawn.
		for (int i = 0; i < messages.size() && y < GameScreen.getScreenHeight(); i++) {
			y = GameScreen.drawWrapped(g, (String) messages.elementAt(i), f, 6, y, GameScreen.getScreenWidth() - 12) + 4;
		}
	}
}
