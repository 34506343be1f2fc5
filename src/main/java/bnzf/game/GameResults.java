/*
 * Applies a list of per-player score results to the local game data and to matching player records,
 * then gives the list to the board screen as its scores. It also holds the current TableScreen
 * for other code to read and set. ensureInit has no statics to build here, so it only marks the
 * class ready.
 */
package bnzf.game;

import bnzf.game.main.GameMidlet;

import java.util.Vector;

import runtime.Loader;

public final class GameResults {

	public GameResults() {
		ensureInit();
	}

	public static void applyResults(Vector scores) {
		ensureInit();
		for (int i = 0; i < scores.size(); i++) {
			PlayerScore score;
			// Only the entry whose playerId matches the local player changes local score and
			// coins; coins are clamped at 0, e.g. 30 coins with amount -50 become 0.
			if ((score = (PlayerScore) scores.elementAt(i)).playerId == GameMidlet.getGameData().id) {
				GameMidlet.getGameData().setScore(GameMidlet.getGameData().getScore() + score.points);
				int coins;
				if ((coins = GameMidlet.getGameData().coins + score.amount) < 0)
					coins = 0;
				GameMidlet.getGameData().setCoins(coins);
			}
			PlayerInfo player;
			// Every entry, local or not, also updates its PlayerInfo when one exists for that
			// playerId.
			if ((player = PlayerInfo.find(TableScreen.getPlayers(), score.playerId)) != null) {
				score.unitPrice = player.basePrice;
				// Works out to amount / capacity in integers, e.g. amount 50 and capacity 2 give
				// 5000/200 = 25; capacity 0 throws ArithmeticException.
				score.percent = score.amount * 100 / (player.capacity * 100);
				int coins;
				if ((coins = player.coins + score.amount) < 0)
					coins = 0;
				player.setCoins(coins);
				player.setScore(player.getScore() + score.points);
			}
		}

		// The same Vector, now with unitPrice and percent filled in, becomes the screen's items.
		BoardScreen.getInstance().scores = scores;
	}

	public static final TableScreen getTableScreen() {
		ensureInit();
		return tableScreen;
	}

	public static final void setTableScreen(TableScreen screen) {
		ensureInit();
		tableScreen = screen;
	}

	// Runs the static initializer once; other threads wait while it is running.
	public static void ensureInit() {
		try {
			if (initState == 2)
				return;
			if (initThread == Thread.currentThread())
				return;
			Class classLock = Loader.loadClass("bnzf.a.jx", -117, 0);
			synchronized (classLock) {
				if (initState == 1) {
					do {
						try {
							classLock.wait();
						} catch (InterruptedException interruptedexception) {
						}
					} while (initState == 1);
				}
				if (initState == 2)
					return;
				if (initState == 3)
					throw new Exception();
				initState = 1;
				initThread = Thread.currentThread();
			}
			if (initState == 3) {
				synchronized (classLock) {
					initThread = null;
					classLock.notifyAll();
				}
				throw new RuntimeException();
			}
			synchronized (classLock) {
				initState = 2;
				classLock.notifyAll();
			}
			Loader.markInitialized(58, -117, 0);
			initThread = null;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static void cleanupStatics() {
		tableScreen = null;
		initState = 0;
		initThread = null;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static TableScreen tableScreen;
	public static int initState;
	public static Thread initThread;
}
