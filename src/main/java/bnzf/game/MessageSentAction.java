/*
 * Shows a fixed status message on the main screen; it sends nothing itself.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class MessageSentAction implements Action {

	MessageSentAction(MessageDialog owner) {
	}

	public final void run() {
		GameScreen.showMessage("Đã gửi tin nhắn");
	}

}
