/*
 * Clears the popup, then asks the TableScreen singleton to join a room.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class RoomJoinAction implements Action {
	RoomJoinAction(RoomMenu menu) {
	}

	public final void run() {
		GameScreen.setPopup(null);
		TableScreen.getInstance().joinRoom();
	}
}
