/*
 * Checks that the game opens on the splash screen, which then gives way to the main menu.
 */
package game.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import game.core.SplashScreen;
import suite.Phone;

class StartTest {

	@Test
	void splashHandsOnToTheMainMenu() throws Exception {
		Phone.start("game.main.GameMidlet");
		// This is checked at once after start, before the splash has had time to hand on.
		assertTrue(GameScreen.getCurrentScreen() instanceof SplashScreen);
		String menu = Phone.await("Menu chính");
		assertTrue(menu.contains("Trò chơi") && menu.contains("Hệ thống") && menu.contains("Thoát"), menu);
	}
}
