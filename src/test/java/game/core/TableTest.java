package game.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import game.main.Play;
import server.GameServer;
import suite.Phone;

/** The room list, then a card table (Tiến lên) fed by the stand-in; and the instant-win rule. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TableTest {
	static GameServer server;

	@Test
	@Order(1)
	void roomListRequestShowsTheList() throws Exception {
		// Card codes read as rank code / 4, from 3 (0) to 2 (12), and suit code % 4 in ♠♣♦♥ order:
		// 31 is 10♥, 2 and 3 are 3♦ 3♥, and 12 and 13 are 6♠ 6♣.
		server = Play.online("wait 55",
				// 55: count, then [short room][short table][byte game][byte players][byte size][byte password]
				"55 s:2 s:0 s:1 b:0 b:1 b:0 b:0 s:2 s:2 b:2 b:1 b:0 b:0", "wait 56",
				// 20 deal: room, table, mode, 13 cards, first player; a dragon 3..A and a 2 (instant win)
				"20 b:0 b:1 b:0 b:0 b:5 b:10 b:15 b:16 b:21 b:26 b:31 b:32 b:37 b:42 b:47 b:48 i:0", "wait 53",
				"20 b:0 b:9 b:0 b:0 b:1 b:2 b:3 b:4 b:6 b:8 b:12 b:16 b:20 b:24 b:28 b:32 i:0", "54 b:0 b:1 u:Lan",
				"21 b:0 b:1 i:1 b:2 b:2 b:3 i:2", "49 b:0 b:1 i:2 i:11 z:false", "51 b:0 b:1 i:0 b:2 i:5 i:1",
				"wait 29", "50 b:0 b:1 i:1 b:2 b:12 b:13");
		Play.choose("Trò chơi");
		Play.choose("Kết nối");
		Play.choose("Vào game");
		Play.choose("Phòng chơi");
		Play.choose("Lấy danh sách phòng");
		// The room-list request carries no payload.
		assertArrayEquals(new byte[0], server.awaitFrame(55, 5000));
		String list = Phone.await("P2 B2: Cờ tướng");
		assertTrue(list.contains("P0 B1: Tiến lên"), list);
	}

	@Test
	@Order(2)
	void dealtHandShowsThirteenCards() throws Exception {
		Play.choose("P0 B1: Tiến lên 1 / Solo 2 người");
		assertArrayEquals(new byte[] { 0, 1 }, server.awaitFrame(56, 5000));
		String table = Phone.await("10♥");
		// suits skips the played line, so 13 counts only the dealt hand.
		assertTrue(suits(table) == 13, table);
	}

	@Test
	@Order(3)
	void instantWinIsClaimedThenPlaysShowAndOtherTablesAreIgnored() throws Exception {
		assertArrayEquals(new byte[] { 0, 1 }, server.awaitFrame(53, 5000));
		String table = Phone.await("Bạn: 5 - 1");
		// 3♣ (code 1) is only in the deal for table 9, so its absence shows that deal was ignored.
		assertTrue(table.contains("B1 - Lan") && table.contains("1 đánh: 3♦ 3♥") && table.contains("Lượt: 2 (11s)")
				&& table.contains("10♥") && !table.contains("3♣"), table);
	}

	@Test
	@Order(4)
	void tablePasswordIsSentRoundEndRevealsThenTheTableIsLeft() throws Exception {
		Phone.press(Phone.FIRE);
		Play.choose("Đặt mật khẩu");
		Phone.press('4');
		Phone.press('2');
		Play.choose("Đặt mật khẩu");
		Phone.await("Đã đặt mật khẩu cho bàn");
		// Room 0 and table 1, then the password as the two-byte length 2 and the bytes of "42".
		assertArrayEquals(new byte[] { 0, 1, 0, 2, '4', '2' }, server.awaitFrame(29, 5000));
		Play.choose("OK");
		String table = Phone.await("1: 6♠ 6♣");
		assertTrue(table.contains("Ván đã kết thúc"), table);
		Phone.press(Phone.FIRE);
		Play.choose("Rời bàn");
		Phone.await("Phòng chơi");
		assertTrue(PacketDispatcher.getInstance().listener == null);
	}

	@Test
	void instantWinRule() {
		// dragon 3..A; four 2s; six pairs; five pairs in a row; four 3s only in the first game
		assertTrue(win(false, 0, 5, 10, 15, 16, 21, 26, 31, 32, 37, 42, 47, 1));
		assertTrue(win(false, 48, 49, 50, 51, 0, 4, 8, 12, 20, 28, 36, 40, 44));
		assertTrue(win(false, 0, 1, 8, 9, 16, 17, 24, 25, 32, 33, 44, 45, 4));
		assertTrue(win(false, 0, 1, 4, 5, 8, 9, 12, 13, 16, 17, 28, 36, 44));
		// Codes 0..3 are the four 3s, so this hand wins only when firstRound is true, as the next
		// line checks.
		assertTrue(win(true, 0, 1, 2, 3, 8, 16, 24, 32, 40, 44, 48, 12, 28));
		assertFalse(win(false, 0, 1, 2, 3, 8, 16, 24, 32, 40, 44, 48, 12, 28));
		// Ranks 3 to K with a pair of 3s and a 2 but no ace (44..47) make no dragon.
		assertFalse(win(false, 0, 1, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 48));
	}

	private static boolean win(boolean firstRound, int... codes) {
		Vector cards = new Vector();
		for (int i = 0; i < codes.length; i++)
			cards.addElement(new Card((byte) codes[i]));
		return CardUtil.isInstantWin(cards, firstRound);
	}

	/** The cards on the screen, but for the last play. */
	private static int suits(String screen) {
		int n = 0;
		String[] lines = screen.split("\n");
		// A line holding đánh fails the inner loop's condition at once and adds nothing.
		for (int i = 0; i < lines.length; i++)
			for (int j = 0; j < lines[i].length() && lines[i].indexOf("đánh") < 0; j++)
				if ("♠♣♦♥".indexOf(lines[i].charAt(j)) >= 0)
					n++;
		return n;
	}
}
