package game.main;

import game.core.Action;

/**
 * Sends an SMS (registration, top-up) in the background, with a waiting text meanwhile. Billing is
 * not part of this build: the send always fails, so the failure action runs.
 */
public final class NetworkTask implements Runnable {
	private final String target;
	private final String text;
	private final Action success;
	private final Action failure;

	public NetworkTask(String target, String text, Action success, Action failure) {
		this.target = target;
		this.text = text;
		this.success = success;
		this.failure = failure;
	}

	public void run() {
		GameScreen.showLoading("\u0110ang g\u1eedi tin nh\u1eafn...");
		// Sending (billing) is not rebuilt: the stand-in answers failure.
		boolean sent = false;
		GameScreen.hideLoading();
		Action done = sent ? success : failure;
		if (done != null) {
			done.run();
		}
	}
}
