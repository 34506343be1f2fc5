package game.core;

import javax.microedition.lcdui.Graphics;

import game.main.GameScreen;

/**
 * The table settings box: a password typed with the number keys ('*' deletes) and the entry that
 * sets it for the table (room getRoomId(), table getTableId()).
 */
public final class TablePasswordBox extends Screen implements Action {
	private static TablePasswordBox instance;
	public InputField input = new InputField();

	public TablePasswordBox() {
		items.addElement(new BaseItem("\u0110\u1eb7t m\u1eadt kh\u1ea9u", new SetPasswordAction(this)));
	}

	public static TablePasswordBox getInstance() {
		if (instance == null) {
			instance = new TablePasswordBox();
		}
		return instance;
	}

	public static int getRoomId() {
		return Table.roomId;
	}

	public static int getTableId() {
		return Table.tableId;
	}

	public void run() {
		input = new InputField();
		GameScreen.setDialog(this);
	}

	public void keyPressed(int keyCode, int gameAction) {
		if ((keyCode >= '0' && keyCode <= '9') || keyCode == '*') {
			input.keyPressed(keyCode);
		} else {
			super.keyPressed(keyCode, gameAction);
		}
	}

	public void paint(Graphics g) {
		title = new StringBuffer("M\u1eadt kh\u1ea9u b\u00e0n: ").append(input.getPassword()).append('_').toString();
		DialogBox.paintBox(g, this);
	}
}
