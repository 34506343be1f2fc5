package game.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import game.main.Play;
import server.GameServer;
import suite.Phone;

/** Server address, connection and inbox of program B, against the stand-in on loopback. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NetworkTest {
	/** Every connection gets a message (31). */
	static final String[] SCRIPT = { "31 i:1 u:Chào u:Chào bạn" };
	static GameServer server;

	@Test
	@Order(1)
	void addressFetchWithTheStandInDownFails() throws Exception {
		Phone.serve().close();
		Phone.start("game.main.GameMidlet");
		Phone.await("Menu chính");
		Play.choose("Trò chơi");
		Play.choose("Lấy địa chỉ máy chủ");
		Phone.await("Kết nối thất bại.");
		Play.choose("OK");
	}

	/** The answer ends in a line break, as a text file's does; the stored address leaves it out. */
	@Test
	@Order(2)
	void addressFetchStoresTheAddressAndConnects() throws Exception {
		server = Phone.serve(SCRIPT);
		Phone.tell("127.0.0.1:" + server.gamePort() + "\r\n");
		Play.choose("Trò chơi");
		Play.choose("Lấy địa chỉ máy chủ");
		Phone.await("Thư: 1");
		assertEquals("127.0.0.1:" + server.gamePort(), new String(ServerConnector.readRecord("AVIP")));
	}

	/** After leaving to the main menu (disconnected), Kết nối reaches the fetched server again. */
	@Test
	@Order(3)
	void connectReachesTheFetchedServerAndTheInboxCountRises() throws Exception {
		Play.choose("Trò chơi");
		Play.choose("Kết nối");
		Play.choose("Vào game");
		Play.choose("Tùy chọn");
		Play.choose("Về menu chính");
		Play.choose("Trò chơi");
		Play.choose("Kết nối");
		Phone.await("Vào game");
		Phone.await("Thư: 2");
		Play.choose("Vào game");
		Play.choose("Hộp thư");
		Play.choose("Chào");
		Phone.await("Chào bạn");
	}
}
