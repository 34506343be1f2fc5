/*
 * Holds and draws the state of one card table: the own hand, the last cards played and by whom,
 * whose turn it is with its seconds, a revealed hand and the owner text. open clears that state,
 * routes the table's messages to CardTableHandler and shows the screen; the other methods change
 * the state, and paint reads all of it on each frame. The flag ended is static and shared, so
 * endGame and updatePlayer work without the single instance that getInstance creates lazily.
 */
package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.main.GameMidlet;
import game.main.GameScreen;

/**
 * The card table screen (Tiến lên, Phỏm): the own hand, the last play, whose turn it is, the
 * players with their card counts and the table notices. FIRE opens the table's commands.
 */
public final class CardTableScreen extends Screen {
	private static CardTableScreen instance;
	/**
	 * While set, paint shows the game-over line instead of the turn; only open and dealCards clear
	 * it.
	 */
	private static boolean ended;
	public boolean firstRound = true;
	/**
	 * Holds Card objects; dealCards stores the given Vector itself as the hand.
	 */
	private Vector hand = new Vector();
	private byte[] lastPlay;
	private int lastPlayer;
	private int turnPlayer;
	private int turnTime;
	private String revealed;
	private String owner;

	public CardTableScreen() {
		title = "B\u00e0n b\u00e0i";
		list = false;
	}

	public static CardTableScreen getInstance() {
		if (instance == null) {
			instance = new CardTableScreen();
		}
		return instance;
	}

	/** Sits down: CardTableHandler takes the table's messages. */
	public void open() {
		// Cleared before show, so nothing from a previous table is drawn.
		hand.removeAllElements();
		lastPlay = null;
		revealed = null;
		firstRound = true;
		ended = false;
		items = CurrentTable.getTable().items;
		PacketDispatcher.getInstance().listener = CardTableHandler.getInstance();
		GameScreen.closeDialog();
		show();
	}

	public void dealCards(int playerId, byte dealMode, Vector cards) {
		hand = cards;
		turnPlayer = playerId;
		lastPlay = null;
		revealed = null;
		ended = false;
	}

	public void playCards(int playerId, byte[] cards, int next) {
		lastPlay = cards;
		lastPlayer = playerId;
		turnPlayer = next;
		// Only the own plays shrink the hand, and each played code removes just the first card
		// with that code; playing codes 5 and 9 from a hand 9, 5, 7 leaves 7. Codes not in the
		// hand are skipped.
		if (playerId == GameMidlet.getGameData().id) {
			for (int i = 0; i < cards.length; i++) {
				for (int j = 0; j < hand.size(); j++) {
					if (((Card) hand.elementAt(j)).code == cards[i]) {
						hand.removeElementAt(j);
						break;
					}
				}
			}
		}
	}

	public void onTurn(int playerId, int time, boolean newRound) {
		turnPlayer = playerId;
		turnTime = time;
		// A new round clears the last play, so paint draws no last-play line.
		if (newRound) {
			lastPlay = null;
		}
	}

	public static void endGame() {
		ended = true;
		Table.setInGame(false);
	}

	public void showCards(int playerId, byte[] cards) {
		StringBuffer text = new StringBuffer(Table.nameOf(playerId)).append(':');
		for (int i = 0; i < cards.length; i++) {
			text.append(' ').append(new Card(cards[i]).toString());
		}
		revealed = text.toString();
	}

	public static void updatePlayer(int playerId, byte status, int coins, int score) {
		Vector players = Table.getPlayers();
		// An unknown id is added with the id as its name, so later updates find the same entry.
		GameData player = GameData.find(players, playerId);
		if (player == null) {
			player = new GameData();
			player.id = playerId;
			player.name = String.valueOf(playerId);
			players.addElement(player);
		}
		player.status = status;
		player.setCoins(coins);
		player.setScore(score);
	}

	/** The table's owner changed: the text names the new owner. */
	public void showOwner(String text) {
		owner = text;
		Table.showNotice(new StringBuffer("Ch\u1ee7 b\u00e0n: ").append(text).toString(), 65, null);
	}

	/** Back opens the table's commands; the table is left with "Rời bàn". */
	public void back() {
		GameScreen.showMenuDialog(title, items);
	}

	public void paint(Graphics g) {
		int w = GameScreen.width;
		int y = Table.paintTitle(g, 0x0a5a2a, 0xffffff, title, owner == null ? "" : new StringBuffer(" - ").append(owner).toString());
		int line = font.getHeight();
		Vector players = Table.getPlayers();
		for (int i = 0; i < players.size(); i++) {
			GameData player = (GameData) players.elementAt(i);
			// The player whose turn it is is drawn in yellow.
			g.setColor(player.id == turnPlayer ? 0xffff00 : 0xffffff);
			g.drawString(new StringBuffer(Table.nameOf(player.id)).append(": ").append(player.coins).append(" - ").append(player.getScore()).toString(), 4, y, Graphics.TOP | Graphics.LEFT);
			y += line;
		}
		g.setColor(0xffffff);
		if (ended) {
			g.drawString("V\u00e1n \u0111\u00e3 k\u1ebft th\u00fac", 4, y, Graphics.TOP | Graphics.LEFT);
		} else if (Table.inGame) {
			// The seconds show only when positive: 12 gives " (12s)", and 0 adds nothing.
			g.drawString(new StringBuffer("L\u01b0\u1ee3t: ").append(Table.nameOf(turnPlayer)).append(turnTime > 0 ? new StringBuffer(" (").append(turnTime).append("s)").toString() : "").toString(), 4, y, Graphics.TOP | Graphics.LEFT);
		}
		// y moves down one line even when neither branch draws, so the lines below keep their
		// place.
		y += line;
		if (lastPlay != null) {
			StringBuffer text = new StringBuffer(Table.nameOf(lastPlayer)).append(" \u0111\u00e1nh:");
			for (int i = 0; i < lastPlay.length; i++) {
				text.append(' ').append(new Card(lastPlay[i]).toString());
			}
			// y continues from the value drawText returns, so the revealed cards follow below.
			y = drawText(g, text.toString(), 4, y, w - 8);
		}
		if (revealed != null) {
			y = drawText(g, revealed, 4, y, w - 8);
		}
		StringBuffer cards = new StringBuffer("B\u00e0i:");
		for (int i = 0; i < hand.size(); i++) {
			cards.append(' ').append(hand.elementAt(i).toString());
		}
		g.setColor(0xffffff);
		// The hand is always drawn five lines above the bottom edge, whatever y has reached.
		drawText(g, cards.toString(), 4, GameScreen.height - 5 * line, w - 8);
		Table.paintNotice(g);
	}
}
