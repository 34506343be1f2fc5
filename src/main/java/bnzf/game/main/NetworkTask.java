package bnzf.game.main;

import bnzf.game.Action;

/**
 * Shows loadingText, runs task off the UI thread, closes the waiting dialog, then runs onReturn.
 * title names the task in the waiting dialog.
 */
public final class NetworkTask implements Runnable {
	private final String loadingText, title;
	private final Action task, onReturn;

	public NetworkTask(String loadingText, String title, Action task, Action onReturn) {
		this.loadingText = loadingText;
		this.title = title;
		this.task = task;
		this.onReturn = onReturn;
	}

	public void run() {
		GameScreen.showWaiting(title + ": " + loadingText);
		try {
			if (task != null)
				task.run();
		} finally {
			GameScreen.closeDialog();
		}
		if (onReturn != null)
			onReturn.run();
	}
}
