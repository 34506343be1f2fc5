/*
 * Keeps one lazily created navigator; showTown opens entry 15 of the shared game menu from
 * GameScreen.
 */
package game.core;

import game.main.GameScreen;

/**
 * Shows the town: the map area 15.
 */
public final class TownNavigator {
	private static TownNavigator instance;

	public static TownNavigator getInstance() {
		if (instance == null) {
			instance = new TownNavigator();
		}
		return instance;
	}

	public void showTown() {
		GameScreen.getMenu().open(15);
	}
}
