package bnzf.game;

import java.util.Vector;

/** The notice over the screen when inbox messages arrive: their count, read them, close. */
public final class NoticeDialog extends Dialog {
	private static NoticeDialog instance;
	public int count;

	public NoticeDialog() {
		Vector v = new Vector();
		v.addElement(new Command("Xem", MessageDialog.getInstance()));
		v.addElement(new Command("\u0110\u00f3ng", new CloseNoticeAction(this)));
		commands = v;
		selected = 0;
	}

	public static NoticeDialog getInstance() {
		if (instance == null)
			instance = new NoticeDialog();
		return instance;
	}

	public String getText() {
		return "B\u1ea1n c\u00f3 " + count + " tin nh\u1eafn m\u1edbi.";
	}
}
