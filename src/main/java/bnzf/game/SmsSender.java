package bnzf.game;

import bnzf.game.main.GameMidlet;

/**
 * Top-up by SMS, run from the account menu as a background task. Sending the SMS is not rebuilt:
 * the stand-in sends nothing and answers failure, so the failure action runs when the task returns.
 */
public final class SmsSender implements Action {
	public void run() {
		GameMidlet.startTask("\u0110ang g\u1eedi tin nh\u1eafn...", "N\u1ea1p ti\u1ec1n", null, new SmsFailureAction(this));
	}
}
