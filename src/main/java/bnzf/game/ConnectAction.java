/*
 * Connects to the MIDlet's configured host and port when offline, showing a loading message and
 * closing the dialog; when already connected, it shows the game instead. Either way the dialog
 * ends in state 5.
 */
package bnzf.game;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.MainScreen;

public final class ConnectAction implements Action {

	ConnectAction(OptionsMenu owner) {
	}

	public final void run() {
		if (!Network.getInstance().connected) {
			MainScreen.showLoading("Đang kết nối...");
			Network.getInstance().connect(GameMidlet.getHost(), GameMidlet.getPort());
			Dialog.getInstance().close();
		} else {
			MainScreen.showGame();
		}
		Dialog.getInstance().setState((byte) 5, null);
	}

}
