package game.core;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import game.main.GameMidlet;
import game.main.Play;
import suite.Host;
import suite.Phone;

/** The main menu's Thoát ends the MIDlet at once (destroyApp). */
class ExitTest {

	@Test
	void mainMenuExitsAtOnce() throws Exception {
		Phone.start("game.main.GameMidlet");
		Phone.await("Menu chính");
		Play.choose("Thoát");
		assertTrue(Host.ended(GameMidlet.getInstance()));
	}
}
