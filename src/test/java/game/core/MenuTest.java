/*
 * Drives program B's menus in @Order sequence against a server that Play.online() starts with an
 * empty script. Sent frames are only read back with awaitFrame. login() reopens the login menu
 * from the main menu whenever a test needs it. music() reads MusicPlayer's private music field by
 * reflection. The tests depend on the screen, connection and stored volume the previous test left,
 * and the last test ends the MIDlet.
 */
package game.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import game.main.GameMidlet;
import game.main.GameScreen;
import game.main.Play;
import server.GameServer;
import suite.Host;
import suite.Phone;

/** B's menus, dialogs, links, music and background task, reached by keys; the last test ends the MIDlet. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MenuTest {
	static GameServer server;

	@BeforeAll
	static void online() throws Exception {
		server = Play.online();
	}

	/** Trò chơi → Kết nối: connected, it opens the login menu. */
	static void login() throws Exception {
		Play.choose("Trò chơi");
		Play.choose("Kết nối");
		Phone.await("Quên mật khẩu");
	}

	/**
	 * Reads the private static field music by reflection (get(null) requires it to be static) and
	 * polls up to 50 × 100 ms for a player to exist; if none appears, getState throws
	 * NullPointerException.
	 */
	static int music() throws Exception {
		Field f = MusicPlayer.class.getDeclaredField("music");
		f.setAccessible(true);
		for (int i = 0; i < 50 && ((Player) f.get(null)) == null; i++)
			Thread.sleep(100);
		return ((Player) f.get(null)).getState();
	}

	@Test
	@Order(1)
	void loginHelpers() throws Exception {
		login();
		Play.choose("Quên mật khẩu");
		Phone.await("Bạn phải dùng số điện thoại đăng ký tài khoản để lấy lại mật khẩu.");
		Play.choose("OK");
		// Each helper ends away from the login menu, so login() opens it again before the next
		// helper.
		login();
		Play.choose("Đăng ký");
		Phone.await("Không thể gởi tin nhắn đăng ký.");
		Play.choose("OK");
		login();
		Play.choose("Quay lại");
		assertTrue(GameScreen.getDialog() == null && GameScreen.getCurrentScreen() == MenuScreen.getInstance());
	}

	@Test
	@Order(2)
	void inGameMenuAccountAndTopUp() throws Exception {
		login();
		Play.choose("Vào game");
		Play.choose("Tài khoản");
		Play.choose("Thông tin tài khoản");
		byte[] sent = server.awaitFrame(51, 3000);
		assertNotNull(sent, "no account request");
		// The payload begins with the account number as a big-endian int.
		assertEquals(GameMidlet.getGameData().account, new DataInputStream(new ByteArrayInputStream(sent)).readInt());
		Play.choose("Nạp tiền");
		Phone.await("Không thể gởi tin nhắn nạp tiền.");
		Play.choose("OK");
	}

	@Test
	@Order(3)
	void farmInfoClosesAndOptionsOpenTheTown() throws Exception {
		Play.choose("Nông trại");
		Phone.await("Đang vào nông trại...");
		// The first FIRE drops the wait text; the second one opens the farm menu.
		Phone.press(Phone.FIRE);
		assertFalse(Phone.screen().contains("Đang vào"));
		Phone.press(Phone.FIRE);
		Play.choose("Thông tin");
		Phone.await("Bản thân");
		Play.choose("Đóng");
		assertTrue(GameScreen.getDialog() == null);
		// no animal on the farm is chosen: a confirmed sale asks nothing of the server
		Phone.press(Phone.FIRE);
		Play.choose("Kho");
		Play.choose("Bán");
		Play.choose("Có");
		// Still null after 1000 ms, so no frame 68 was sent.
		assertNull(server.awaitFrame(68, 1000));
		Phone.press(Phone.SOFT_RIGHT);
		Play.choose("Tùy chọn");
		Play.choose("Thị trấn");
		Phone.await("Đang vào thị trấn...");
		assertTrue(GameScreen.getCurrentScreen() == GameScreen.getMapScreen());
	}

	@Test
	@Order(4)
	void waitsCancelAndTheGameIsLeft() throws Exception {
		// Presses the right soft key, with no upper bound, until the game menu is the current
		// screen.
		while (GameScreen.getCurrentScreen() != GameScreen.getMenu())
			Phone.press(Phone.SOFT_RIGHT);
		Play.choose("Phòng chơi");
		Play.choose("Lấy danh sách phòng");
		Phone.await("Lấy danh sách phòng..");
		// FIRE cancels the room-list wait text.
		Phone.press(Phone.FIRE);
		assertFalse(Phone.screen().contains("phòng.."));
		Phone.press(Phone.SOFT_RIGHT);
		Play.choose("Tùy chọn");
		Play.choose("Về menu chính");
		Phone.await("Menu chính");
		// Returning to the main menu disconnects.
		assertFalse(Network.getInstance().connected);
		login();
		Play.choose("Vào game");
		Play.choose("Tài khoản");
		Play.choose("Đăng xuất");
		Phone.await("Menu chính");
		assertFalse(Network.getInstance().connected);
	}

	@Test
	@Order(5)
	void volumeIsKeptAndTheMenuPlaysItsTheme() throws Exception {
		// The test starts on the main menu, whose theme is playing.
		assertEquals(Player.STARTED, music());
		Play.choose("Hệ thống");
		// Each choice raises the volume one step, 3 → 4 → 5, and the step from 5 wraps round to 0.
		Play.choose("Âm lượng: 3");
		Play.choose("Âm lượng: 4");
		Play.choose("Âm lượng: 5");
		Phone.await("Âm lượng: 0");
		assertEquals(0, MathUtils.loadByte("volume"));
		// At 0 the stored byte is 0 and the player is not STARTED.
		assertFalse(music() == Player.STARTED);
		Play.choose("Âm lượng: 0");
		// Stepping up from 0 gives 1, which is stored and restarts the theme.
		assertEquals(Player.STARTED, music());
		assertEquals(1, MathUtils.loadByte("volume"));
		Phone.press(Phone.SOFT_RIGHT);
	}

	@Test
	@Order(6)
	void resetAsksFirst() throws Exception {
		Play.choose("Trò chơi");
		Play.choose("Reset game");
		Phone.await("Bạn có chắc muốn reset không?");
		Play.choose("Không");
		assertTrue(GameScreen.getDialog() == null);
		// Không leaves the stored volume at 1.
		assertEquals(1, MathUtils.loadByte("volume"));
		Play.choose("Trò chơi");
		Play.choose("Reset game");
		Play.choose("Có");
		Phone.await("Đã reset game");
		Play.choose("OK");
		// After the reset, loadByte returns -1, yet the Hệ thống menu shows volume 3.
		assertEquals(-1, MathUtils.loadByte("volume"));
		Play.choose("Hệ thống");
		Phone.await("Âm lượng: 3");
		Phone.press(Phone.SOFT_RIGHT);
	}

	@Test
	@Order(7)
	void refusedLinksKeepItRunning() throws Exception {
		// host.asked records the URLs in the order they are requested, so the three link choices
		// below must keep this order to match the string.
		Host host = Host.refuse();
		Play.choose("Trò chơi");
		Play.choose("Cập nhật phiên bản");
		Play.choose("Hệ thống");
		Play.choose("Hướng dẫn");
		login();
		Play.choose("Điều khoản");
		assertEquals("[http://update.example?info=checkupdate&game=3&version=1.3&provider=0, "
				+ "http://wap.gameportal.example/faqs.php?provider=0, http://gameportal.example/dieukhoan.htm]", host.asked.toString());
		// Each refused link leaves the MIDlet running and back on the main menu.
		assertTrue(Host.running(GameMidlet.getInstance()));
		Phone.await("Menu chính");
	}

	@Test
	@Order(8)
	void acceptedLinkEndsIt() throws Exception {
		// accept() grants the next request, so Hướng dẫn ends the MIDlet; no test may run after
		// this one.
		Host.accept();
		Play.choose("Hệ thống");
		Play.choose("Hướng dẫn");
		assertTrue(Host.ended(GameMidlet.getInstance()));
	}
}
