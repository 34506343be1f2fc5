/*
 * Drives program A's main menu by simulated key presses through the account, the login helpers,
 * top-up, the inbox, the options, the map, reset and the outside links. The tests run in @Order
 * sequence, so each one starts on the screen, connection and volume that the one before it left.
 * One scripted server, started in online(), serves the whole class. The frames the client sends
 * are read back from that server to check their payloads. Tests 8 and 9 change how the host
 * answers link requests, and the final accept ends the MIDlet, so that test has to stay last.
 */
package bnzf.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.media.Player;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.GameScreen;
import bnzf.game.main.Play;
import server.GameServer;
import suite.Host;
import suite.Phone;

/** A's menus, dialogs, links, music and background task, reached by keys; the last test ends the MIDlet. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MenuTest {
	/**
	 * Shared by every test; it collects the frames the client sends, which awaitFrame then reads
	 * with a timeout.
	 */
	static GameServer server;

	@BeforeAll
	static void online() throws Exception {
		// The script plays in order: the server holds the 31 frame until the client sends frame
		// 51, so the new-message notice only shows once test 1 has asked for the profile.
		server = Play.online("wait 51", "31 i:0 u:Chào bạn u:");
	}

	/** Back to the main menu with the right soft key. */
	static void home() throws Exception {
		// Presses the right soft key at most four times and stops once the Menu singleton is on
		// top; if four presses were not enough, the await below fails.
		for (int i = 0; i < 4 && GameScreen.getTop() != Menu.getInstance(); i++)
			Phone.press(Phone.SOFT_RIGHT);
		Phone.await("Menu chính");
	}

	@Test
	@Order(1)
	void profileIsAskedForAndTheNoticeCloses() throws Exception {
		home();
		Play.choose("Tài khoản");
		Play.choose("Thông tin");
		// Waits up to 3000 ms for the profile request frame; a null result means no such frame
		// arrived.
		byte[] sent = server.awaitFrame(51, 3000);
		assertNotNull(sent, "no profile request");
		// The payload begins with the player's id as a big-endian int, which is how
		// DataInputStream.readInt reads it.
		assertEquals(GameMidlet.getGameData().id, new DataInputStream(new ByteArrayInputStream(sent)).readInt());
		Phone.await("Bạn có 1 tin nhắn mới.");
		Play.choose("Đóng");
		assertFalse(Phone.screen().contains("tin nhắn mới"));
	}

	@Test
	@Order(2)
	void logoutOpensTheLoginHelpers() throws Exception {
		Play.choose("Đăng xuất");
		Phone.await("Quên mật khẩu");
		assertEquals(9, Navigator.getInstance().state);
		Play.choose("Quên mật khẩu");
		Phone.await("Bạn phải dùng số điện thoại đăng ký tài khoản để lấy lại mật khẩu.");
		Play.choose("OK");
		Play.choose("Đăng ký");
		Phone.await("Đăng ký tài khoản bằng tin nhắn SMS?");
		Play.choose("Đóng");
		assertFalse(Phone.screen().contains("SMS?"));
		Play.choose("Đăng ký");
		// The second Đăng ký is chosen on the SMS prompt and tries to send, which leads to the
		// failure dialog.
		Play.choose("Đăng ký");
		Phone.await("Không thể gởi tin nhắn đăng ký.");
		Play.choose("OK");
		Play.choose("Quay lại");
		String seen = Phone.screen();
		assertTrue(seen.contains("Nạp tiền") && !seen.contains("Quên mật khẩu"), seen);
	}

	@Test
	@Order(3)
	void topUpRunsInTheBackgroundAndFails() throws Exception {
		Play.choose("Nạp tiền");
		// The failure text comes from a background task, so await polls until the text appears.
		Phone.await("Không thể gởi tin nhắn nạp tiền.");
		Play.choose("OK");
		assertFalse(Phone.screen().contains("Không thể"));
	}

	@Test
	@Order(4)
	void inboxSends() throws Exception {
		home();
		Play.choose("Tin nhắn");
		Phone.await("Chào bạn");
		Play.choose("Gửi");
		Phone.await("Đã gửi tin nhắn");
	}

	@Test
	@Order(5)
	void volumeIsKeptAndTheMenuPlaysItsTheme() throws Exception {
		home();
		Play.choose("Tùy chọn");
		// The last command of the options menu is the volume line, reached by pressing DOWN until
		// selected equals the last index.
		Menu options = (Menu) GameScreen.getTop();
		while (options.selected != options.commands.size() - 1)
			Phone.press(Phone.DOWN);
		// Two RIGHT presses raise the volume two steps, to the shown value 2, which is also stored
		// under the record "volume".
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.RIGHT);
		Phone.await("Âm lượng: < 2 >");
		assertEquals(2, MathUtil.loadByte("volume"));
		home();
		// The theme starts asynchronously, so this polls for up to 50 × 100 ms until the player
		// reaches STARTED.
		for (int i = 0; i < 50 && MusicPlayer.getCurrentPlayer().getState() != Player.STARTED; i++)
			Thread.sleep(100);
		assertEquals(Player.STARTED, MusicPlayer.getCurrentPlayer().getState());
	}

	@Test
	@Order(6)
	void mapInGameMenuStopsTheMusicAndGoesToTown() throws Exception {
		Play.choose("Bản đồ");
		Play.choose("Hủy");
		Phone.await("Bản đồ");
		Phone.press(Phone.SOFT_RIGHT);
		Play.choose("Đóng");
		assertFalse(Phone.screen().contains("Về game"));
		Phone.press(Phone.SOFT_RIGHT);
		Play.choose("Về game");
		// Going back into the game leaves the menu's player CLOSED, not just paused.
		assertEquals(Player.CLOSED, MusicPlayer.getCurrentPlayer().getState());
		assertTrue(GameScreen.getTop() == PlayerMap.getInstance(), Phone.screen());
		Phone.press(Phone.SOFT_RIGHT);
		Play.choose("Thị trấn");
		Phone.await("Menu chính");
	}

	@Test
	@Order(7)
	void resetAsksFirst() throws Exception {
		Play.choose("Tùy chọn");
		Play.choose("Reset game");
		Phone.await("Bạn có chắc muốn reset không?");
		Play.choose("Không");
		Phone.await("Âm lượng: < 2 >");
		Play.choose("Reset game");
		Play.choose("OK");
		Phone.await("Đã reset game");
		Play.choose("OK");
		Phone.await("Âm lượng: < 0 >");
		// After the reset, loadByte returns -1 while the options screen shows volume 0.
		assertEquals(-1, MathUtil.loadByte("volume"));
	}

	@Test
	@Order(8)
	void refusedLinksKeepItRunning() throws Exception {
		// refuse() makes the host turn down each platform request, and host.asked records the URLs
		// in order, so the three link choices below must stay in this order to match the string.
		Host host = Host.refuse();
		Play.choose("Cập nhật");
		home();
		Play.choose("Đăng nhập");
		Play.choose("Điều khoản");
		Phone.press(Phone.SOFT_RIGHT);
		Play.choose("Khác");
		Play.choose("Hỏi đáp");
		assertEquals("[http://wap.gamehost.example?info=checkupdate&game=3&version=1.3&provider=0, "
				+ "http://publisher.example/dieukhoan.htm, http://wap.vendor.example/faqs.php?provider=0]", host.asked.toString());
		// A refused request leaves the MIDlet running.
		assertTrue(Host.running(GameMidlet.getInstance()));
		Phone.await("Hỏi đáp");
	}

	@Test
	@Order(9)
	void acceptedLinkEndsIt() throws Exception {
		// After accept() the next link request is granted and the MIDlet ends.
		Host.accept();
		Play.choose("Hỏi đáp");
		assertTrue(Host.ended(GameMidlet.getInstance()));
	}
}
