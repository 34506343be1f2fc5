/*
 * Sends the table dialog's text field as the password for the current room and table, then tells
 * the player it is set.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class SetPasswordAction implements Action {
	SetPasswordAction(TableDialog dialog) {
	}

	public final void run() {
		RequestSender.getInstance().setPassword(CurrentTable.getRoom(), CurrentTable.getTable(), GameScreen.getTableDialog().textField.getText());
		GameScreen.showMessage("Đã đặt mật khẩu cho bàn chơi. Không ai vào được nếu không biết mật khẩu");
	}
}
