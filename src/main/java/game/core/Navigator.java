package game.core;

import game.main.GameScreen;

/**
 * Shows the town: the map area 15.
 */
public final class Navigator {
	private static Navigator instance;

	public static Navigator getInstance() {
		if (instance == null) {
			instance = new Navigator();
		}
		return instance;
	}

	public void showTown() {
		GameScreen.getMenu().open(15);
	}
}
