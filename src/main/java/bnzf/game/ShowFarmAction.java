/*
 * Action that opens the farm through BoardState.show.
 */
package bnzf.game;

public final class ShowFarmAction implements Action {

	ShowFarmAction(BoardState owner) {
	}

	public final void run() {
		BoardState.show();
	}

}
