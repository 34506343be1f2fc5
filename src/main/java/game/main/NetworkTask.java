package game.main;

import game.core.Action;

/**
 * Sends an SMS (registration, top-up) in the background. Billing is not part of this build: the
 * send always fails, so the failure action runs.
 */
public final class NetworkTask implements Runnable {
	private final Action failure;

	public NetworkTask(String target, String text, Action success, Action failure) {
		this.failure = failure;
	}

	public void run() {
		// Sending (billing) is not rebuilt: the stand-in answers failure.
		failure.run();
	}
}
