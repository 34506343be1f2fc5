/*
 * Connects to the MIDlet's configured host and port when offline, showing a loading message and
 * closing the dialog; when already connected, it shows the game instead. Either way the navigator
 * ends in state 5, the lobby.
 */
package bnzf.game;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.GameScreen;

public final class ConnectAction implements Action {

	ConnectAction(OptionsMenu owner) {
	}

	public final void run() {
		if (!Network.getInstance().connected) {
			GameScreen.showWaiting("Đang kết nối...");
			Network.getInstance().connect(GameMidlet.getHost(), GameMidlet.getPort());
			Dialog.getInstance().close();
		} else {
			GameScreen.returnToGame();
		}
		Navigator.getInstance().goTo(5);
	}

}
