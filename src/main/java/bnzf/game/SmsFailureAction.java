package bnzf.game;

import bnzf.game.main.GameScreen;

/**
 * Action that shows one fixed text through GameScreen.showMessage; the SmsSender argument is not
 * kept.
 */
public final class SmsFailureAction implements Action{
	SmsFailureAction(SmsSender outer) {
	}
	public void run() {
		GameScreen.showMessage("Không thể gởi tin nhắn nạp tiền. Xin kiểm tra tiền và thử khởi động lại game.");
	}
}
