/*
 * Action that opens the board state screen through BoardState.show.
 */
package bnzf.game;

public final class ShowShopAction implements Action {

	ShowShopAction(BoardState owner) {
	}

	public final void run() {
		BoardState.show();
	}

}
