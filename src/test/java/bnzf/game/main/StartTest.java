/*
 * Starts the MIDlet and checks that the splash screen is shown first and then gives way to a main
 * menu listing Phòng chơi, Tùy chọn and Khác.
 */
package bnzf.game.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import bnzf.game.SplashScreen;
import suite.Phone;

class StartTest {

	@Test
	void splashHandsOnToTheMainMenu() throws Exception {
		Phone.start("bnzf.game.main.GameMidlet");
		// Checked right after start, before the splash can hand on.
		assertTrue(GameScreen.getCurrentScreen() instanceof SplashScreen);
		String menu = Phone.await("Menu chính");
		assertTrue(menu.contains("Phòng chơi") && menu.contains("Tùy chọn") && menu.contains("Khác"), menu);
	}
}
