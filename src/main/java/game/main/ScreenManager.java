package game.main;

import game.core.MenuScreen;
import game.core.MusicPlayer;
import game.core.SplashScreen;

/**
 * Moves from the splash to the main menu once the splash has finished; the main menu's theme then
 * loops.
 */
public final class ScreenManager {

	public void update() {
		if (GameScreen.getCurrentScreen() instanceof SplashScreen) {
			GameScreen.setScreen(MenuScreen.getInstance());
			MusicPlayer.playMusic(MusicPlayer.intro);
		}
	}
}
