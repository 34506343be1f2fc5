package game.main;

import game.core.MenuScreen;
import game.core.jn;

/**
 * Moves from the splash to the main menu once the splash has finished.
 */
public final class ScreenManager {

	public void update() {
		if (GameScreen.getCurrentScreen() instanceof jn) {
			GameScreen.setScreen(MenuScreen.getInstance());
		}
	}
}
