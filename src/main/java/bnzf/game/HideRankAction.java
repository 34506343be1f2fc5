/*
 * Asks the ChatScreen singleton to hide its rank view when run.
 */
package bnzf.game;

public final class HideRankAction implements Action {
	HideRankAction(Farm farm) {
	}

	public final void run() {
		ChatScreen.getInstance().hideRank();
	}
}
