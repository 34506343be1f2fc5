/*
 * Turns a one-byte card code into a rank index or a label of rank plus suit symbol.
 */
package bnzf.game;

/** A playing card: code = rank * 4 + suit, rank 0 = "3" ... 11 = "A", 12 = "2". */
public final class Card {
	private static final String[] RANKS = { "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2" };
	private static final String SUITS = "\u2660\u2663\u2666\u2665";
	public byte code;

	public Card(byte code) {
		this.code = code;
	}

	public int rank() {
		return (code & 0xff) >> 2;
	}

	public String toString() {
		return toString(code);
	}

	public static String toString(byte code) {
		int rank = (code & 0xff) >> 2;
		// Codes 52 and up show rank "?"; the low two bits pick the suit.
		return (rank < RANKS.length ? RANKS[rank] : "?") + SUITS.charAt(code & 3);
	}
}
