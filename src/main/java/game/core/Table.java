package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.main.GameScreen;

/**
 * The table the player sits at: room (roomId) and table (tableId), its players, whether a
 * game runs, and the timed notice line of the table screens. An instance (CurrentTable.table) holds the
 * table's commands; offerDraw() offers a draw (request 24: byte room, byte table).
 */
public final class Table {
	public static byte roomId;
	public static byte tableId;
	private static final Vector players = new Vector();
	public static boolean inGame;
	public static String notice;
	public static int noticeTime;
	public Vector items = new Vector();

	public Table(byte kind) {
		if (kind >= 2) {
			items.addElement(new BaseItem("Xin h\u00f2a", new OfferDrawAction(this)));
		}
		items.addElement(new BaseItem("\u0110\u1eb7t m\u1eadt kh\u1ea9u", TablePasswordBox.getInstance()));
		items.addElement(new BaseItem("R\u1eddi b\u00e0n", new LeaveTableAction()));
	}

	public static boolean isCurrentTable(byte room, byte table) {
		return room == roomId && table == tableId;
	}

	public static Vector getPlayers() {
		return players;
	}

	public static void beforeDeal() {
		notice = null;
		noticeTime = 0;
		setInGame(true);
	}

	/** A play ends the notice of the play before it. */
	public static void afterMove() {
		noticeTime = 0;
	}

	public static void setInGame(boolean value) {
		inGame = value;
	}

	public static void finishGame() {
		setInGame(false);
	}

	/** A notice on the table for time frames (20 a second). */
	public static void showNotice(String text, int time, Object target) {
		notice = text;
		noticeTime = time;
	}

	public static void showPlayerNotice(int playerId, String text) {
		showNotice(new StringBuffer(nameOf(playerId)).append(": ").append(text).toString(), 65, null);
	}

	/** The name of a player at the table; the own player without a name is "Bạn". */
	public static String nameOf(int playerId) {
		GameData player = GameData.find(players, playerId);
		if (player == null || player.name == null) {
			return playerId == game.main.GameMidlet.getGameData().id ? "B\u1ea1n" : String.valueOf(playerId);
		}
		return player.name;
	}

	public void offerDraw() {
		Session session = Session.getInstance();
		session.message = new Message((byte) 24);
		try {
			session.message.writer().writeByte(roomId);
			session.message.writer().writeByte(tableId);
		} catch (Exception ex) {
		}
		session.send();
		showNotice("\u0110\u00e3 g\u1eedi l\u1eddi xin h\u00f2a.", 65, null);
	}

	/**
	 * Paints the ground of a table screen and its title line (room P, table B, then more); returns
	 * the y below it.
	 */
	public static int paintTitle(Graphics g, int ground, int ink, String title, String more) {
		Screen.ensureInit();
		g.setFont(Screen.font);
		g.setColor(ground);
		g.fillRect(0, 0, GameScreen.width, GameScreen.height);
		g.setColor(ink);
		g.drawString(new StringBuffer(String.valueOf(title)).append(" P").append(roomId).append(" B").append(tableId).append(more).toString(), 2, 2, Graphics.TOP | Graphics.LEFT);
		return Screen.font.getHeight() + 4;
	}

	/** Paints the notice line; the table screens call it every frame. */
	public static void paintNotice(javax.microedition.lcdui.Graphics g) {
		if (noticeTime > 0 && notice != null) {
			noticeTime--;
			Screen.ensureInit();
			g.setFont(Screen.font);
			g.setColor(0xffff00);
			g.drawString(notice, GameScreen.width / 2, GameScreen.height - 2 * Screen.font.getHeight() - 4, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
		}
	}
}
