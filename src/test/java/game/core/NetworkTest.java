package game.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import game.main.Play;
import server.GameServer;
import suite.Phone;

/** Server address, connection, dispatch and inbox of program B, against the stand-in on loopback. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NetworkTest {
	/** Every connection gets a message (31); in the town (request 50) a player enters (51) and another message comes. */
	static final String[] SCRIPT = { "31 i:1 u:Chào u:Chào bạn", "wait 50", "51 i:7 u:Lan b:0 s:40 s:60", "31 i:1 u:Chào u:Chào bạn" };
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

	@Test
	@Order(2)
	void addressFetchStoresTheAddressAndConnects() throws Exception {
		server = Phone.serve(SCRIPT);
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

	/** In the town 51 goes to its handler ax (a player enters), not to the lobby's; 31 stays with the root. */
	@Test
	@Order(4)
	void framesReachTheHandlerOfTheOpenScreen() throws Exception {
		Play.choose("OK");
		Phone.press(Phone.SOFT_RIGHT);
		Play.choose("Thị trấn");
		String town = Phone.await("Thư: 1");
		assertTrue(town.contains("Lan"), town);
	}
}
