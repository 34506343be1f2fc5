package bnzf.game;

import javax.microedition.lcdui.Graphics;

import bnzf.game.main.GameScreen;

/** The table's password: typed with the number keys, then sent for the current table. */
public final class TableDialog extends Menu {
	private static TableDialog instance;
	public final TextInput textField = new TextInput();

	public TableDialog() {
		super("M\u1eadt kh\u1ea9u b\u00e0n");
		add("\u0110\u1eb7t m\u1eadt kh\u1ea9u", new SetPasswordAction(this));
	}

	public static TableDialog getInstance() {
		if (instance == null)
			instance = new TableDialog();
		return instance;
	}

	/** A popup over the table, so the right soft key goes back to it. */
	public void show() {
		GameScreen.setPopup(this);
	}

	public void keyPressed(int keyCode, int gameAction) {
		if (!textField.key(keyCode))
			super.keyPressed(keyCode, gameAction);
	}

	public void render(Graphics g) {
		super.render(g);
		int y = GameScreen.getScreenHeight() >> 1;
		g.setColor(0xffffff);
		g.drawRect(6, y, GameScreen.getScreenWidth() - 13, 20);
		g.drawString(textField.getText() + "_", 10, y + 3, Graphics.TOP | Graphics.LEFT);
		g.drawString("Ph\u00edm s\u1ed1 \u0111\u1ec3 g\u00f5, * \u0111\u1ec3 x\u00f3a", 6, y + 26, Graphics.TOP | Graphics.LEFT);
	}
}
