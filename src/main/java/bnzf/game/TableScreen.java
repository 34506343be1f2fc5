package bnzf.game;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.GameScreen;

/**
 * The table screen (navigator state 8). For chess and caro it shows the BoardScreen and listens
 * through BoardTableHandler; for the card games (Tiến lên, Phỏm) it shows the card table and listens through CardTableHandler.
 * Its commands: offer a draw, the table password, leave the table.
 */
public final class TableScreen extends Menu {
	private static TableScreen instance;
	public boolean firstGame = true;
	private final Vector hand = new Vector();
	private byte[] played;
	private int playedSeat = -1, nextSeat = -1, mySeat = -1;
	private byte mode;
	private String admin = "";
	private final int[] remain = new int[4];
	private final int[] scores = new int[4];
	private final boolean[] putDown = new boolean[4];
	private final byte[][] shown = new byte[4][];

	public TableScreen() {
		super("B\u00e0n ch\u01a1i");
		add("Xin h\u00f2a", new DrawAction(this));
		add("M\u1eadt kh\u1ea9u b\u00e0n", TableDialog.getInstance());
		add("L\u00e0m m\u1edbi", new RefreshScreenAction(this));
		add("R\u1eddi b\u00e0n", new ResetAction());
		back = InGameMenu.getInstance();
	}

	public static TableScreen getInstance() {
		if (instance == null)
			instance = new TableScreen();
		return instance;
	}

	/** Sets the table's handler (BoardTableHandler for the board games, CardTableHandler for cards) and shows the table. */
	public void show() {
		PacketRouter.getInstance().handler = CurrentTable.isBoardGame() ? BoardTableHandler.getInstance() : CardTableHandler.getInstance();
		GameResults.setTableScreen(this);
		super.show();
	}

	public void update() {
		if (CurrentTable.isBoardGame())
			BoardScreen.getInstance().update();
	}

	/** Sits at the table chosen in the lobby and opens it. */
	public void joinRoom() {
		RoomInfo room = RoomMenu.getInstance().getSelectedRoom();
		CurrentTable.setTable(room.type, (byte) room.id);
		firstGame = true;
		clearTable();
		RequestSender.getInstance().joinTable(room.type, (byte) room.id);
		Navigator.getInstance().goTo(8);
	}

	public void requestRoomList() {
		RequestSender.getInstance().requestRoomList();
	}

	public void offerDraw() {
		RequestSender.getInstance().offerDraw(CurrentTable.getRoom(), CurrentTable.getTable());
		showMessage("\u0110\u00e3 g\u1eedi l\u1eddi xin h\u00f2a", 40, null);
	}

	/** 20: my 13 cards, my seat and the game mode. */
	public void dealCards(int seat, byte gameMode, Vector cards) {
		mySeat = seat;
		mode = gameMode;
		hand.removeAllElements();
		// Sorted by code, so by rank then suit.
		for (int i = 0; i < cards.size(); i++) {
			Card c = (Card) cards.elementAt(i);
			int at = 0;
			while (at < hand.size() && (((Card) hand.elementAt(at)).code & 0xff) < (c.code & 0xff))
				at++;
			hand.insertElementAt(c, at);
		}
		for (int i = 0; i < 4; i++) {
			remain[i] = 13;
			putDown[i] = false;
			shown[i] = null;
		}
		played = null;
		GameScreen.refresh();
	}

	/** 21: seat put these cards down; next plays after. */
	public void playCards(int seat, byte[] cards, int next) {
		played = cards;
		playedSeat = seat;
		nextSeat = next;
		if (seat >= 0 && seat < 4)
			remain[seat] -= cards.length;
		if (seat == mySeat) {
			for (int i = 0; i < cards.length; i++)
				for (int j = 0; j < hand.size(); j++)
					if (((Card) hand.elementAt(j)).code == cards[i]) {
						hand.removeElementAt(j);
						break;
					}
		}
	}

	/** The round is over: the table is cleared. */
	public void clearTable() {
		hand.removeAllElements();
		played = null;
		playedSeat = -1;
		nextSeat = -1;
		for (int i = 0; i < 4; i++) {
			shown[i] = null;
			putDown[i] = false;
		}
	}

	/** A seat's cards turned face up. */
	public void showCards(int seat, byte[] cards) {
		if (seat >= 0 && seat < 4)
			shown[seat] = cards;
	}

	/** 49: the cards left in a seat's hand and whether it has put down (Phỏm). */
	public void updatePlayer(int seat, int left, boolean hasPutDown) {
		if (seat >= 0 && seat < 4) {
			remain[seat] = left;
			putDown[seat] = hasPutDown;
		}
	}

	/** 51: seat won score from startSeat with count cards. */
	public void updateScore(int startSeat, byte count, int score, int seat) {
		if (seat >= 0 && seat < 4)
			scores[seat] += score;
		if (startSeat >= 0 && startSeat < 4 && startSeat != seat)
			scores[startSeat] -= score;
		showMessage("Gh\u1ebf " + seat + " +" + score + " (" + count + " l\u00e1)", 60, null);
	}

	/** 54: the new host of the table. */
	public void setAdmin(String name) {
		admin = name;
		showMessage("Ch\u1ee7 b\u00e0n: " + name, 60, null);
	}

	/** The game at the board is over. */
	public static void endGame() {
		CurrentTable.playing = false;
	}

	/** The players of the table or map, for PlayerInfo.find. */
	public static Vector getPlayers() {
		return Session.getInstance().players;
	}

	/** A short line over the screen for ticks ticks; end (may be null) runs when it goes. */
	public static void showMessage(String text, int ticks, Action end) {
		GameScreen.showInfo(text, ticks, end);
	}

	private static String cards(byte[] codes) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; codes != null && i < codes.length; i++)
			b.append(Card.toString(codes[i])).append(' ');
		return b.toString();
	}

	public void render(Graphics g) {
		if (CurrentTable.isBoardGame()) {
			BoardScreen.getInstance().render(g);
			renderBar(g);
			return;
		}
		Font f = Font.getDefaultFont();
		int lh = f.getHeight();
		int w = GameScreen.getScreenWidth();
		g.setColor(0x105020);
		g.fillRect(0, 0, w, GameScreen.getScreenHeight());
		g.setColor(0xffffff);
		int type = CurrentTable.getRoom();
		String game = type >= 0 && type < Labels.getGameNames().length ? Labels.getGameNames()[type] : "";
		g.drawString(game + " - B\u00e0n " + CurrentTable.getTable() + (mode != 0 ? " (" + mode + ")" : ""), 2, 2, Graphics.TOP | Graphics.LEFT);
		g.drawString("Ch\u1ee7 b\u00e0n: " + admin, 2, 2 + lh, Graphics.TOP | Graphics.LEFT);
		int y = 4 + 2 * lh;
		for (int s = 0; s < 4; s++) {
			g.setColor(s == nextSeat ? 0xffff60 : 0xd0d0d0);
			String line = "Gh\u1ebf " + s + (s == mySeat ? " (b\u1ea1n)" : "") + ": " + remain[s] + " l\u00e1, " + scores[s]
					+ (putDown[s] ? ", \u0111\u00e3 h\u1ea1" : "") + (shown[s] != null ? " [" + cards(shown[s]) + "]" : "");
			y = GameScreen.drawWrapped(g, line, f, 2, y, w - 4);
		}
		g.setColor(0xffffff);
		if (played != null)
			GameScreen.drawWrapped(g, "Gh\u1ebf " + playedSeat + " \u0111\u00e1nh: " + cards(played), f, 2, y + 4, w - 4);
		StringBuffer mine = new StringBuffer();
		for (int i = 0; i < hand.size(); i++)
			mine.append(hand.elementAt(i)).append(' ');
		Vector lines = GameScreen.wrap(mine.toString(), f, w - 4);
		y = GameScreen.getScreenHeight() - (lines.size() + 2) * lh;
		g.setColor(0xffffa0);
		for (int i = 0; i < lines.size(); i++)
			g.drawString((String) lines.elementAt(i), 2, y + i * lh, Graphics.TOP | Graphics.LEFT);
		renderBar(g);
	}
}
