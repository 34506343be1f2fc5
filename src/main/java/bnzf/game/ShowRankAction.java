/*
 * Asks the ChatScreen singleton to show its rank view when run.
 */
package bnzf.game;

public final class ShowRankAction implements Action {
	ShowRankAction(Farm farm) {
	}

	public final void run() {
		ChatScreen.getInstance().showRank();
	}
}
