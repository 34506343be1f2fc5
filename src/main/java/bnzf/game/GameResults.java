/*
 * Applies a list of per-player score results to the local game data and to matching card records,
 * then gives the list to the main screen as its items. It also holds the current GameController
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

	public static void applyItems(Vector vector) {
		ensureInit();
		for (int i = 0; i < vector.size(); i++) {
			PlayerScore playerscore;
			// Only the entry whose playerId matches the local player changes local score and
			// coins; coins are clamped at 0, e.g. 30 coins with amount -50 become 0.
			if ((playerscore = (PlayerScore) vector.elementAt(i)).playerId == GameMidlet.getGameData().id) {
				GameMidlet.getGameData().setScore(GameMidlet.getGameData().getScore() + playerscore.points);
				int j;
				if ((j = GameMidlet.getGameData().coins + playerscore.amount) < 0)
					j = 0;
				GameMidlet.getGameData().setCoins(j);
			}
			PlayerInfo cardata;
			// Every entry, local or not, also updates its PlayerInfo when one exists for that
			// playerId.
			if ((cardata = PlayerInfo.find(GameController.getDataSource(), playerscore.playerId)) != null) {
				playerscore.unitPrice = cardata.basePrice;
				// Works out to amount / capacity in integers, e.g. amount 50 and capacity 2 give
				// 5000/200 = 25; capacity 0 throws ArithmeticException.
				playerscore.percent = playerscore.amount * 100 / (cardata.capacity * 100);
				int k;
				if ((k = cardata.coins + playerscore.amount) < 0)
					k = 0;
				cardata.setCoins(k);
				cardata.setScore(cardata.getScore() + playerscore.points);
			}
		}

		// The same Vector, now with unitPrice and percent filled in, becomes the screen's items.
		BoardScreen.getInstance().items = vector;
	}

	public static final GameController getCurrentScene() {
		ensureInit();
		return currentScene;
	}

	public static final void setCurrentScene(GameController gamecontroller) {
		ensureInit();
		currentScene = gamecontroller;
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
		currentScene = null;
		initState = 0;
		initThread = null;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static GameController currentScene;
	public static int initState;
	public static Thread initThread;
}
