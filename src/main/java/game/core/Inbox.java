package game.core;

import java.util.Vector;

import game.main.GameScreen;

/**
 * The mail screen. addMessage files a message; choosing the screen from a menu opens it, and
 * choosing a message in it shows its text.
 */
public final class Inbox extends Screen implements Action {
	private Vector texts = new Vector();

	public Inbox() {
		title = "H\u1ed9p th\u01b0";
	}

	public void addMessage(int id, String title, String text) {
		texts.addElement(text);
		items.addElement(new BaseItem(title, this));
	}

	public void show() {
		GameScreen.getMailBadge().count = 0;
		GameScreen.getLayers().removeElement(GameScreen.getMailBadge());
		super.show();
	}

	public void run() {
		if (GameScreen.getCurrentScreen() != this) {
			show();
		} else if (selected < texts.size()) {
			GameScreen.showMessage((String) texts.elementAt(selected));
		}
	}
}
