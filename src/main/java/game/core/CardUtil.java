package game.core;

import java.util.Vector;

/**
 * Tiến lên rules on a dealt hand of 13 Cards.
 */
public final class CardUtil {

	/**
	 * "Tới trắng", a hand that wins at once: four 2s, six pairs, five pairs in a row, a dragon (one
	 * card of every rank from 3 to A), or, in the first game, four 3s.
	 */
	public static boolean isInstantWin(Vector cards, boolean firstRound) {
		int[] counts = new int[13];
		for (int i = 0; i < cards.size(); i++) {
			counts[((Card) cards.elementAt(i)).rank]++;
		}
		if (counts[12] == 4 || (firstRound && counts[0] == 4)) {
			return true;
		}
		int pairs = 0;
		int run = 0;
		int longestRun = 0;
		boolean dragon = true;
		for (int rank = 0; rank < 13; rank++) {
			pairs += counts[rank] / 2;
			if (rank < 12) {
				run = counts[rank] >= 2 ? run + 1 : 0;
				if (run > longestRun) {
					longestRun = run;
				}
				if (counts[rank] == 0) {
					dragon = false;
				}
			}
		}
		return pairs >= 6 || longestRun >= 5 || dragon;
	}
}
