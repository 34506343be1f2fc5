package bnzf.game;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.Play;
import suite.Host;
import suite.Phone;

/** Tùy chọn → Thiết bị → Thoát ngay ends the MIDlet at once (destroyApp). */
class ExitTest {

	@Test
	void deviceMenuQuitsAtOnce() throws Exception {
		Phone.start("bnzf.game.main.GameMidlet");
		Phone.await("Menu chính");
		Play.choose("Tùy chọn");
		Play.choose("Thiết bị");
		Play.choose("Thoát ngay");
		assertTrue(Host.ended(GameMidlet.getInstance()));
	}
}
