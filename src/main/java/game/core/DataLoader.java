package game.core;

import game.main.GameScreen;

/**
 * Asks the server again for the map area on screen.
 */
public final class DataLoader {
	private static DataLoader instance;

	public static DataLoader getInstance() {
		if (instance == null) {
			instance = new DataLoader();
		}
		return instance;
	}

	public void reload() {
		int area = Board.getState();
		GameScreen.getMenu().open(area >= 15 && area <= 17 ? area : 15);
	}
}
