/*
 * Drives the lobby data, the farm and the inventory against one scripted server that test 1 starts
 * for all the ordered tests. The frames before the first wait arrive right after connecting and
 * fill the LobbyData statics. After that, each wait line holds back the next frames until the
 * client sends that frame id. The tests check static game state (LobbyData, Board units, Assets)
 * as well as screen text. Each test leaves the screen where the next one begins, so they only pass
 * in order.
 */
package game.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import game.main.GameScreen;
import game.main.Play;
import server.GameServer;
import suite.Phone;

/** Lobby data, the inventory and the farm (LobbyHandler 60-75), fed by the stand-in. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FarmTest {
	static GameServer server;

	@Test
	@Order(1)
	void lobbyFramesAreKeptForTheRoomList() throws Exception {
		// Frames 51, 54 and 56 come unasked; the inventory and farm frames wait for the 61 that
		// test 2 sends when it enters the farm.
		server = Play.online(
				// 51 players per room (pairs), online, total; 54 room, table, data
				"51 b:2 s:0 s:3 s:1 s:4 i:30 i:100", "54 s:9 s:2 s:1 b:5",
				// 56 room types [id name size size w h offX pivX pivY 3 prices], items, offsets Y, costs, top players
				"56 s:1 b:0 u:Thường b:1 b:5 s:0 s:900 s:10 s:0 s:50 s:100 s:200 s:300 s:1 b:7 s:20 s:6 s:50 s:1 b:1 u:Vua u:Lớn i:9000 s:12 s:0 s:9",
				"wait 61",
				// 60 inventory: items (id > 100 apart), extra items, money, level, rank
				"60 b:2 b:1 s:3 b:105 s:4 b:1 b:2 s:2 i:5000 b:7 b:2",
				// 61 farm: id, plots [type time rank level flags], animals [kind value stage - mood hungry flags]
				"61 i:1 b:3 b:101 s:0 b:1 b:1 z:true z:false z:false b:-1 b:102 s:0 b:2 b:1 z:false z:true z:true b:4"
						+ " b:50 i:0 b:5 b:0 b:1 z:false z:false z:false b:51 i:0 b:5 b:0 b:1 z:false z:false z:false"
						+ " b:52 i:0 b:5 b:0 b:1 z:false z:true z:false b:53 i:0 b:5 b:0 b:1 z:true z:false z:false",
				"wait 68", "64 i:0 b:3 b:4", "72 b:1 u:Mèo", "74 b:1 s:5", "69 u:Trời mưa to", "75 i:100 i:4900",
				"wait 64", "60 b:0 b:0 i:0 b:0 b:0");
		// Polls for up to 100 × 50 ms until the top-player list from frame 56 has been read.
		for (int i = 0; i < 100 && LobbyData.topPlayers.size() == 0; i++)
			Thread.sleep(50);
		// Frame 51 holds the two pairs (0, 3) and (1, 4), so roomCounts[1] gets 4, the count
		// paired with room 1.
		assertEquals(4, LobbyData.roomCounts[1]);
		assertEquals(5, LobbyData.roomData[0]);
		// prices[2] is the third of the room type's prices: 100, 200, 300.
		assertEquals(300, LobbyData.roomTypes[0].prices[2]);
		assertEquals("Lớn", ((PlayerData) LobbyData.topPlayers.elementAt(0)).description);
	}

	@Test
	@Order(2)
	void farmFrameGivesTheFarmWithItsPlotsAndAnimals() throws Exception {
		Play.choose("Trò chơi");
		Play.choose("Kết nối");
		Phone.await("Vào game");
		Play.choose("Vào game");
		Play.choose("Nông trại");
		// Entering the farm sends frame 61 with four zero bytes, which releases the frames held by
		// wait 61.
		assertArrayEquals(new byte[] { 0, 0, 0, 0 }, server.awaitFrame(61, 5000));
		Phone.await("Nông trại 1");
		Vector animals = Board.getUnits();
		// The four animals of the farm frame become units in this order: Harvester, Npc, Npc,
		// RewardAnimal.
		assertTrue(animals.size() == 4 && animals.elementAt(0) instanceof Harvester && animals.elementAt(1) instanceof Npc
				&& animals.elementAt(2) instanceof Npc && animals.elementAt(3) instanceof RewardAnimal, animals.toString());
		// RIGHT moves the selection onto the first animal.
		Phone.press(Phone.RIGHT);
		Phone.await("Vật nuôi 1 (0)");
		Phone.press(Phone.FIRE);
		String menu = Phone.await("Ô đất: 3");
		assertTrue(menu.contains("Vật nuôi: 4"), menu);
		Phone.press(Phone.SOFT_RIGHT);
	}

	@Test
	@Order(3)
	void inventoryFrameSetsMoneyAndTheTabs() throws Exception {
		Phone.press(Phone.FIRE);
		Play.choose("Kho");
		Phone.await("Thuốc trừ sâu x3");
		Phone.press(Phone.RIGHT);
		Phone.await("Thuốc diệt cỏ x2");
		Phone.press(Phone.RIGHT);
		Phone.await("Vật phẩm 105 x4");
		Phone.press(Phone.SOFT_RIGHT);
		Phone.press(Phone.FIRE);
		Play.choose("Thông tin");
		Phone.await("Bạn - Cấp: 7 - Tiền: 5000");
		Phone.press(Phone.SOFT_RIGHT);
	}

	@Test
	@Order(4)
	void sellAllEmptiesTheTabAndSellingSendsTheRequest() throws Exception {
		Phone.press(Phone.FIRE);
		Play.choose("Kho");
		Play.choose("Bán hết");
		Phone.await("Đã bán hết nông sản.");
		// Bán hết empties Assets.owned locally, before the dialog is dismissed.
		assertEquals(0, Assets.owned.size());
		Play.choose("OK");
		Phone.press(Phone.FIRE);
		Play.choose("Kho");
		Phone.press(Phone.RIGHT);
		Play.choose("Bán");
		Phone.await("Bạn muốn bán không ?");
		Play.choose("Có");
		// [item id][amount][the chosen animal's id]
		assertArrayEquals(new byte[] { 2, 0, 2, 0, 0, 0, 1 }, server.awaitFrame(68, 5000));
	}

	@Test
	@Order(5)
	void farmEventsAndTransferUpdateTheFarmAndMoney() throws Exception {
		// This text comes from frame 75, which follows 64, 72, 74 and 69 in the script, so all
		// four have been handled by the time it shows.
		String farm = Phone.await("Đã chuyển tiền thành công.");
		// 64 status, 72 the animal's name, 74 a hit on it, 69 a notice
		assertTrue(farm.contains("3/4") && farm.contains("Mèo (-5)") && farm.contains("Trời mưa to"), farm);
		Play.choose("OK");
		Phone.press(Phone.FIRE);
		Play.choose("Thông tin");
		// The money now reads 4900, the second int of frame 75.
		Phone.await("Tiền: 4900");
		Phone.press(Phone.SOFT_RIGHT);
	}

	@Test
	@Order(6)
	void calledAnimalWalksToItsTargetAndReportsIt() throws Exception {
		// Holding key 2 for 300 ms calls an animal; it has to walk first, so its frame is awaited
		// for up to 45 s.
		Phone.hold(Canvas.KEY_NUM2, 300);
		// kind 52 - 50, its id
		assertArrayEquals(new byte[] { 2, 0, 0, 0, 2 }, server.awaitFrame(64, 45000));
	}

	@Test
	@Order(7)
	void emptyInventoryOpensPanel15() throws Exception {
		// The empty inventory frame released by wait 64 is followed by the town's wait text and a
		// WorldScreen.
		Phone.await("Đang vào thị trấn...");
		assertTrue(GameScreen.getCurrentScreen() instanceof WorldScreen);
	}
}
