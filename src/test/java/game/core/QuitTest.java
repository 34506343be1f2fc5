/*
 * Drives the exit confirmation by keys: Không must leave the MIDlet running with no dialog on top,
 * and a second Thoát answered with Có must end it.
 */
package game.core;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import game.main.GameMidlet;
import game.main.GameScreen;
import game.main.Play;
import suite.Host;
import suite.Phone;

/** Hệ thống → Thoát asks first; only Có ends the MIDlet. */
class QuitTest {

	@Test
	void quitAsksThenEnds() throws Exception {
		Phone.start("game.main.GameMidlet");
		Phone.await("Menu chính");
		Play.choose("Hệ thống");
		Play.choose("Thoát");
		Phone.await("Bạn có chắc muốn thoát không?");
		Play.choose("Không");
		// A dialog still open here would also make the next Play.choose search that dialog's items
		// instead of the main menu's.
		assertNull(GameScreen.getDialog());
		assertTrue(Host.running(GameMidlet.getInstance()));
		Play.choose("Hệ thống");
		Play.choose("Thoát");
		Play.choose("Có");
		assertTrue(Host.ended(GameMidlet.getInstance()));
	}
}
