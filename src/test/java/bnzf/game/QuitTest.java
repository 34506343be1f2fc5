/*
 * Starts its own MIDlet instance and walks the quit path by keys. After Không, Thoát is chosen
 * again straight from the menu that is then on top, since declining returns there.
 */
package bnzf.game;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.Play;
import suite.Host;
import suite.Phone;

/** Khác → Thoát asks first; only OK ends the MIDlet. */
class QuitTest {

	@Test
	void quitAsksThenEnds() throws Exception {
		Phone.start("bnzf.game.main.GameMidlet");
		Phone.await("Menu chính");
		Play.choose("Khác");
		Play.choose("Thoát");
		Phone.await("Bạn có chắc muốn thoát không?");
		Play.choose("Không");
		assertFalse(Phone.screen().contains("muốn thoát"));
		// Declining must leave the MIDlet running, not merely close the dialog.
		assertTrue(Host.running(GameMidlet.getInstance()));
		Play.choose("Thoát");
		Play.choose("OK");
		assertTrue(Host.ended(GameMidlet.getInstance()));
	}
}
