package bnzf.game;

import java.util.Vector;

/** The notice over the screen when inbox messages arrive: their count, read them, close. */
public final class Hook extends Dialog {
	private static Hook instance;
	public int count;

	public Hook() {
		Vector v = new Vector();
		v.addElement(new Command("Xem", MessageDialog.getInstance()));
		v.addElement(new Command("\u0110\u00f3ng", new CloseAction2(this)));
		commands = v;
		selected = 0;
	}

	public static Hook getInstance() {
		if (instance == null)
			instance = new Hook();
		return instance;
	}

	public String getText() {
		return "B\u1ea1n c\u00f3 " + count + " tin nh\u1eafn m\u1edbi.";
	}
}
