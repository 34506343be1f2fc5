package bnzf.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.Play;
import server.GameServer;
import suite.Phone;

/** A chess table (Cờ tướng) fed by the stand-in: a move, the draw offer both ways, a win, the scores. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BoardTest {
	static GameServer server;

	@Test
	@Order(1)
	void chessMoveShowsOnTheBoard() throws Exception {
		server = Play.online("wait 55", "55 s:1 s:2 s:0 b:0 b:2 b:1 b:0", "wait 56",
				// 20 new game: side, first player; 21 move: player, from, to, flag (cell = row * 9 + column)
				"20 b:2 b:2 b:0 i:7", "21 b:2 b:2 i:7 b:64 b:1 i:0", "wait 24", "24 b:2 b:2", "wait 26",
				// 22 win: player, from, to; 37 scores: [byte][int player][int points][int money]
				"22 b:2 b:2 i:8 b:10 b:19", "37 b:0 i:8 i:10 i:500", "wait 29", "23 b:2 b:2 i:0");
		Phone.press(Phone.SOFT_RIGHT);
		Play.choose("Phòng chơi");
		Play.choose("Lấy danh sách phòng");
		Play.choose("Cờ tướng - Bàn 2 (1 người)");
		assertArrayEquals(new byte[] { 2, 2 }, server.awaitFrame(56, 5000));
		// the red cannon jumps the black one and takes the black horse
		for (int i = 0; i < 100 && !pieces().startsWith("XPTSG"); i++)
			Thread.sleep(50);
		assertTrue(pieces().startsWith("XPTSG"), Phone.screen());
		// after the other player's move it is mine
		Phone.await("lượt: " + GameMidlet.getGameData().id);
	}

	@Test
	@Order(2)
	void drawOfferIsSentAndAnOfferAcceptedWithOk() throws Exception {
		Play.choose("Xin hòa");
		assertArrayEquals(new byte[] { 2, 2 }, server.awaitFrame(24, 5000));
		Phone.await("Đối thủ muốn xin hòa");
		Play.choose("OK");
		assertArrayEquals(new byte[] { 2, 2, 1 }, server.awaitFrame(26, 5000));
	}

	@Test
	@Order(3)
	void winEndsTheGameWithItsTextAndTheScoresShow() throws Exception {
		Phone.await("8 đã chiến thắng");
		Play.choose("OK");
		Phone.await("ID 8: +10 điểm, 500$");
		// a timeout loss (23) after the table password is set (29): its result line is wrapped to the screen
		Play.choose("Mật khẩu bàn");
		Phone.press('4');
		Play.choose("Đặt mật khẩu");
		Phone.await("Bạn thua do hết giờ mà ko đánh");
		Play.choose("OK");
		assertTrue(Phone.fits(Phone.await("Bạn thua do hết giờ mà ko đánh")), Phone.screen());
	}

	private static String pieces() {
		StringBuffer b = new StringBuffer();
		String[] lines = Phone.screen().split("\n");
		for (int i = 0; i < lines.length; i++)
			if (lines[i].length() == 1 && Character.isLetter(lines[i].charAt(0)))
				b.append(lines[i]);
		return b.toString();
	}
}
