package game.main;

import game.core.Action;

/**
 * Sends an SMS (registration, top-up) in the background. Billing is not part of this build: the
 * send always fails, so the failure action runs.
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
		if (failure != null) {
			failure.run();
		}
	}
}
