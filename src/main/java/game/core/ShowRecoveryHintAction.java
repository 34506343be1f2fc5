/*
 * Command that shows a message saying passwords are recovered using the account's registered phone
 * number.
 */
package game.core;

import game.main.GameScreen;

public final class ShowRecoveryHintAction implements Action {
	ShowRecoveryHintAction(LoginMenu menu) {
	}

	public final void run() {
		GameScreen.showMessage("Bạn phải dùng số điện thoại đăng ký tài khoản để lấy lại mật khẩu.");
	}
}
