/*
 * Shows a waiting notice first, then asks TableScreen to request the room list.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class RoomListAction implements Action {
	RoomListAction(RoomMenu menu) {
	}

	public final void run() {
		GameScreen.showWaiting("Lấy danh sách phòng..");
		TableScreen.getInstance().requestRoomList();
	}
}
