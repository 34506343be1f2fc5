package bnzf.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import bnzf.game.main.GameScreen;
import bnzf.game.main.Play;
import server.GameServer;
import suite.Phone;

/** Lobby data, the inventory and the farm (LobbyHandler 60-74), fed by the stand-in. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FarmTest {
	static GameServer server;

	@Test
	@Order(1)
	void lobbyFramesShowTheCharacterAndKeepTheRoomModes() throws Exception {
		server = Play.online(
				// 51 character: outfit ids (pairs), SI, time to win; 54 end of game: user, result, data
				"51 b:2 s:1 s:3 s:2 s:4 i:30 i:100", "54 s:9 s:2 s:1 b:5",
				// 56 modes: [type name rank rank min max fee minXp maxXp 3 prices], packs, players, bonuses, special rooms
				"56 s:1 b:0 u:Thường b:1 b:5 s:0 s:900 s:10 s:0 s:50 s:100 s:200 s:300 s:1 b:7 s:20 s:6 s:50 s:1 b:1 u:Vua u:Lớn i:9000 s:12 s:0 s:9",
				"wait 61",
				// 60 inventory: equipment and items (type > 100), history, money, wins, losses
				"60 b:2 b:1 s:3 b:105 s:4 b:1 b:2 s:2 i:5000 b:7 b:2",
				// 61 farm: turn, plots [type time stage level water bugs weeds], animals [kind hunger hp - stage hungry flags]
				"61 i:1 b:3 b:101 s:0 b:1 b:1 z:true z:false z:false b:-1 b:102 s:0 b:2 b:1 z:false z:true z:true b:4"
						+ " b:50 i:0 b:5 b:0 b:1 z:false z:false z:false b:51 i:0 b:5 b:0 b:1 z:false z:false z:false"
						+ " b:52 i:0 b:5 b:0 b:1 z:false z:false z:false b:53 i:0 b:5 b:0 b:1 z:true z:false z:false",
				"wait 68", "65 b:3 b:105", "65 b:1 b:101 b:3", "66 b:1 s:1000", "62 b:106 b:2 i:4800 b:1", "72 b:2 u:Sâu!", "69 u:Trời mưa to",
				"wait 64", "65 b:0 b:104 b:3", "wait 65", "60 b:0 b:0 i:0 b:0 b:0");
		String shown = Phone.await("Kết thúc ván: 2");
		assertTrue(shown.contains("Nhân vật") && shown.contains("Trang phục: 3 4") && shown.contains("SI: 30"), shown);
		for (int i = 0; i < 100 && LobbyData.specialRooms == null; i++)
			Thread.sleep(50);
		assertEquals(300, LobbyData.modes[0].prices[2]);
		assertEquals("Lớn", ((Room) LobbyData.specialRooms.elementAt(0)).info);
		Phone.press(Phone.SOFT_RIGHT);
		Phone.press(Phone.SOFT_RIGHT);
	}

	@Test
	@Order(2)
	void farmFrameGivesTheFarmWithItsPlotsAndAnimals() throws Exception {
		Play.choose("Trang trại");
		assertArrayEquals(new byte[] { 0, 0, 0, 0 }, server.awaitFrame(61, 5000));
		String farm = Phone.await("OKSC");
		// plot 0 needs water, plot 2 has bugs and weeds; the chicken is hungry
		assertTrue(farm.contains("OKN") && farm.contains("!"), farm);
		Vector animals = Farm.getSprites();
		assertEquals(4, animals.size());
		assertTrue(animals.elementAt(0) instanceof HeroSprite && animals.elementAt(1) instanceof TargetSprite && animals.elementAt(2) instanceof TargetSprite
				&& animals.elementAt(3) instanceof ChickenSprite, animals.toString());
	}

	@Test
	@Order(3)
	void inventoryFrameSetsMoneyAndTheTabs() throws Exception {
		Play.choose("Kho");
		String inventory = Phone.await("Tiền: 5000");
		assertTrue(inventory.contains("Thuốc 2 x4"), inventory);
		Phone.press(Phone.RIGHT);
		assertTrue(Phone.screen().contains("Thuốc trừ sâu x3"), Phone.screen());
		Phone.press(Phone.SOFT_RIGHT);
		Play.choose("Bản thân");
		Phone.await("ID 0: 5000$, thắng 7, thua 2");
		Phone.press(Phone.SOFT_RIGHT);
	}

	@Test
	@Order(4)
	void sellAllEmptiesTheProduceAndSellingSendsTheRequest() throws Exception {
		Play.choose("Kho");
		Phone.await("Bán hết nông sản");
		Phone.press(Phone.SOFT_LEFT);
		Phone.await("Đã bán hết nông sản.");
		Play.choose("OK");
		assertEquals(0, Farm.getGoods().size());
		for (int i = 0; i < 3; i++)
			Phone.press(Phone.RIGHT);
		Play.choose("Bán");
		Phone.await("Bạn muốn bán không ?");
		Play.choose("OK");
		// [farm owner][the chosen animal's id]: the chicken
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 0, 0, 0, 3 }, server.awaitFrame(68, 5000));
		// 65 105: the sold chicken is gone and nothing is chosen; a confirmed sale sends nothing and the prompt stays
		for (int i = 0; i < 100 && BoardState.getSelected() != null; i++)
			Thread.sleep(50);
		Play.choose("Bán");
		Play.choose("OK");
		Play.choose("Không");
	}

	@Test
	@Order(5)
	void farmEventsUpdatePlotsItemsAndNotices() throws Exception {
		String farm = Phone.await("Trời mưa to");
		// plot 1 planted with 1000 minutes to grow; a note over plot 2
		assertTrue(farm.contains("Sâu!") && farm.contains("299"), farm);
		Play.choose("Kho");
		String inventory = Phone.await("Tiền: 4800");
		assertTrue(inventory.contains("Thuốc 3 x2"), inventory);
		Phone.press(Phone.SOFT_RIGHT);
	}

	@Test
	@Order(6)
	void calledAnimalWalksToItsTargetAndReportsIt() throws Exception {
		Phone.hold(Canvas.KEY_NUM2, 300);
		// kind 52 - 50, its slot
		assertArrayEquals(new byte[] { 2, 2 }, server.awaitFrame(64, 45000));
	}

	@Test
	@Order(7)
	void fedAnimalEatsTheMarkerAndReportsIt() throws Exception {
		// 65 action 104 put a marker of kind 3 by animal 0; the HeroSprite walks there: [animal id][kind]
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 3 }, server.awaitFrame(65, 20000));
	}

	@Test
	@Order(8)
	void emptyInventoryOpensPanel15() throws Exception {
		Phone.await("Về game");
		assertTrue(GameScreen.getCurrentScreen() instanceof PlayerMap);
	}
}
