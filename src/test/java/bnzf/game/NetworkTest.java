package bnzf.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import bnzf.game.main.Play;
import server.GameServer;
import suite.Phone;

/** Server address, connection and inbox of program A, against the stand-in on loopback. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NetworkTest {
	/** Every connection gets a message (31). */
	static final String[] SCRIPT = { "31 i:0 u:Chào bạn u:" };
	static GameServer server;

	@Test
	@Order(1)
	void addressFetchWithTheStandInDownFails() throws Exception {
		Phone.serve().close();
		Phone.start("bnzf.game.main.GameMidlet");
		Phone.await("Menu chính");
		Play.choose("Tùy chọn");
		Play.choose("Lấy địa chỉ máy chủ");
		Phone.await("Kết nối thất bại.");
		Play.choose("OK");
	}

	@Test
	@Order(2)
	void addressFetchStoresTheAddressAndConnects() throws Exception {
		server = Phone.serve(SCRIPT);
		Play.choose("Lấy địa chỉ máy chủ");
		Phone.await("Bạn có 1 tin nhắn mới.");
		assertEquals("127.0.0.1:" + server.gamePort(), new String(AvatarService.readRecord("AVIP")));
	}

	/**
	 * A second fetch, whose answer ends in a line break as a text file's does, connects again (the
	 * message comes once more) and the inbox lists the messages.
	 */
	@Test
	@Order(3)
	void fetchingAgainReconnectsAndTheInboxCountRises() throws Exception {
		Phone.tell("127.0.0.1:" + server.gamePort() + "\r\n");
		Play.choose("Đóng");
		Play.choose("Lấy địa chỉ máy chủ");
		Phone.await("Bạn có 2 tin nhắn mới.");
		Play.choose("Xem");
		Phone.await("Chào bạn");
	}

	@Test
	@Order(4)
	void connectWhileConnectedGoesToTheLobby() throws Exception {
		Phone.press(Phone.SOFT_RIGHT);
		Play.choose("Tùy chọn");
		Play.choose("Kết nối");
		Phone.await("Lấy danh sách phòng");
	}
}
