/*
 * An Action that shows a fixed message, in Vietnamese, about recovering the account password.
 */
package bnzf.game;

public final class PasswordHintAction implements Action {

    PasswordHintAction(LoginScreen screen) {
    }

    public final void run() {
        bnzf.game.main.GameScreen.showMessage("Bạn phải dùng số điện thoại đăng ký tài khoản để lấy lại mật khẩu.");
    }
}
