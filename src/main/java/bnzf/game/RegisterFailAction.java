/*
 * Shows the SMS-registration failure message; AvatarService's dialog runs it from its register
 * command.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class RegisterFailAction implements Action {
	RegisterFailAction(AvatarService service) {
	}

	public final void run() {
		GameScreen.showMessage("Không thể gởi tin nhắn đăng ký. Xin kiểm tra tiền và thử khởi động lại game.");
	}
}
