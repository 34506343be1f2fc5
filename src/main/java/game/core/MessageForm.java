package game.core;

import game.main.GameMidlet;

/**
 * An SMS to the game's service number; "Đã gửi tin nhắn" follows a send that went through.
 */
public final class MessageForm {
	/** The service number is not part of this build (billing is not rebuilt). */
	public static final String SMS_TARGET = "sms:";
	private final String text;

	public MessageForm(String text) {
		this.text = text;
	}

	public void send(Action failure) {
		GameMidlet.runInBackground(SMS_TARGET, text, new MessageSentAction(this), failure);
	}
}
