package game.main;

import game.core.MenuScreen;
import game.core.MusicPlayer;
import game.core.jn;

/**
 * Moves from the splash to the main menu once the splash has finished; the main menu's theme then
 * loops.
 */
public final class ScreenManager {

	public void update() {
		if (GameScreen.getCurrentScreen() instanceof jn) {
			GameScreen.setScreen(MenuScreen.getInstance());
			MusicPlayer.playMusic(MusicPlayer.intro);
		}
	}
}
