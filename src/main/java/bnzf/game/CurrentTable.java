package bnzf.game;

import bnzf.game.main.GameScreen;

/**
 * The table the user sits at: room (the game type of Labels.gameNames: 0 Tiến lên, 1 Phỏm, 2 Cờ tướng,
 * 3 Caro) and table number. Table packets for any other table are dropped.
 */
public final class CurrentTable {
	private static byte room = -1, table = -1;
	private static boolean updated;
	public static boolean playing;

	public static void setTable(byte r, byte t) {
		room = r;
		table = t;
		playing = false;
	}

	public static boolean matches(byte r, byte t) {
		return r == room && t == table;
	}

	/** Chess and caro are played on the board; the others are card games. */
	public static boolean isBoardGame() {
		return room == 2 || room == 3;
	}

	public static void setUpdated(boolean b) {
		updated = b;
	}

	/** Repaints when something changed since the last refresh. */
	public static void refresh() {
		if (updated) {
			updated = false;
			GameScreen.refresh();
		}
	}

	public static void showSeatMessage(int seat, String text) {
		TableScreen.showMessage("Gh\u1ebf " + seat + ": " + text, 60, null);
	}

	public static void startGame() {
		playing = true;
	}

	public static byte getRoom() {
		return room;
	}

	public static byte getTable() {
		return table;
	}
}
