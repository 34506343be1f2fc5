package game.core;

/**
 * Top-up by SMS ("Nạp tiền"); a failed send shows TopUpFailedAction's text.
 */
public final class SmsSender implements Action {

	public void run() {
		new MessageForm("NAP").send(new TopUpFailedAction(this));
	}
}
