package bnzf.game;

import java.util.Vector;

/**
 * "Tới trắng": a dealt hand of 13 that wins at once: a dragon (one card of every rank 3 to A),
 * four 2s, six pairs, five pairs in a row, or, in the first game, four 3s.
 */
public final class CardUtil {
	public static boolean isInstantWin(Vector cards, boolean firstGame) {
		int[] count = new int[13];
		for (int i = 0; i < cards.size(); i++) {
			int rank = ((Card) cards.elementAt(i)).rank();
			if (rank < 13)
				count[rank]++;
		}
		int ranks = 0, pairs = 0, run = 0, longestRun = 0;
		for (int r = 0; r < 12; r++) {
			if (count[r] > 0)
				ranks++;
			run = count[r] >= 2 ? run + 1 : 0;
			if (run > longestRun)
				longestRun = run;
		}
		for (int r = 0; r < 13; r++)
			pairs += count[r] / 2;
		return ranks == 12 || count[12] == 4 || pairs >= 6 || longestRun >= 5 || (firstGame && count[0] == 4);
	}
}
