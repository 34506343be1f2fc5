package game.core;

/**
 * A playing card decoded from its byte: rank = code / 4 (0 is the 3, 11 the ace, 12 the 2, the
 * order of Tiến lên), suit = code % 4 (spades, clubs, diamonds, hearts).
 */
public class Card {
	private static final String[] RANKS = { "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2" };
	private static final String[] SUITS = { "\u2660", "\u2663", "\u2666", "\u2665" };
	public byte code;
	public int rank;
	public int suit;

	public Card(byte code) {
		this.code = code;
		this.rank = (code & 0xff) / 4 % 13;
		this.suit = (code & 0xff) % 4;
	}

	public String toString() {
		return new StringBuffer(RANKS[rank]).append(SUITS[suit]).toString();
	}
}
