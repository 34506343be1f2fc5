/*
 * Checks the town map against a script whose frames after frame 50 carry no waits. Moves, leaving,
 * entering, pose, chat and effects therefore all arrive soon after the map opens, and the tests
 * only poll the screen or the drawn positions. openMap connects and walks Trò chơi → Kết nối → Vào
 * game → Thị trấn once for the whole class. The particle tests read ParticleSystem's static
 * vectors. From test 5 on, the test thread calls update() on the map itself, and the later tests
 * go on from the screen the earlier ones left.
 */
package game.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import game.main.GameScreen;
import game.main.Play;
import suite.Drawn;
import suite.Phone;

/** The town map (Thị trấn): players of the area from the server stand-in, their moves and news, the effects, the map's commands and the shop. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MapTest {

	@BeforeAll
	static void openMap() throws Exception {
		// Layouts as MapHandler reads them. 50: map, index, type, exp, n × (id, name, items, x, y, level).
		Play.online("wait 50",
				"50 b:1 b:0 s:0 s:0 b:3 i:7 u:Lan b:0 s:40 s:50 b:0 i:8 u:Minh b:1 s:3 s:80 s:90 b:0 i:9 u:Hoa b:0 s:60 s:120 b:0",
				"54 i:7 s:120 s:60 b:0", "53 i:9", "57 i:8 b:2", "55 i:8 u:Chào cả nhà", "59 i:7 i:0 s:-1 u:Xin chào", "60 b:3 b:1 b:2 b:3",
				"51 i:10 u:Tú b:0 s:30 s:30", "-38 s:-1");
		Play.choose("Trò chơi");
		Play.choose("Kết nối");
		Phone.await("Vào game");
		Play.choose("Vào game");
		Play.choose("Thị trấn");
	}

	@Test
	@Order(1)
	void playersOfTheAreaAreDrawnAndMove() throws Exception {
		String map = Phone.await("Lan");
		assertTrue(map.contains("Minh"), map);
		// Drawn.at gives where the name is drawn; Lan (id 7) is polled until its x reaches 120,
		// taken from the move frame.
		int[] lan = Drawn.at("Lan");
		// The sleep sits in the loop's update part, so it runs only after a check has failed.
		for (int i = 0; i < 100 && lan[0] != 120; i++, Thread.sleep(50))
			lan = Drawn.at("Lan");
		assertEquals(120, lan[0]);
		assertTrue(lan[1] > 60 && lan[1] < 80, lan[1] + "");
	}

	@Test
	@Order(2)
	void aPlayerWhoLeavesIsGoneAndOneWhoEntersIsShown() throws Exception {
		String map = Phone.await("Tú");
		assertFalse(map.contains("Hoa"), map);
		// The escapes spell "3 người (3 bản đồ)": three players are left, since id 9 left and id
		// 10 entered.
		assertTrue(map.contains("3 ng\u01b0\u1eddi (3 b\u1ea3n \u0111\u1ed3)"), map);
	}

	@Test
	@Order(3)
	void poseAndChatUpdate() throws Exception {
		Phone.await("Minh (Nằm)");
		Phone.await("Chào cả nhà");
		Phone.await("Xin chào");
	}

	@Test
	@Order(4)
	void dustDriftsAndTheFlowerGiftFalls() throws Exception {
		Vector dust = ParticleSystem.dust, flowers = ParticleSystem.flowers;
		// Waits up to 100 × 50 ms for the flower gift to reach 100 flowers.
		for (int i = 0; i < 100 && flowers.size() < 100; i++)
			Thread.sleep(50);
		assertEquals(10, dust.size());
		assertEquals(100, flowers.size());
		int[] before = heights(dust), fallen = heights(flowers);
		Thread.sleep(500);
		// After 500 ms at least one dust height has changed.
		assertFalse(java.util.Arrays.equals(before, heights(dust)));
		int down = 0;
		for (int i = 0; i < fallen.length; i++)
			down += ((Flower) flowers.elementAt(i)).y > fallen[i] ? 1 : 0;
		// More than 80 of the 100 flowers must have a greater y than before the wait.
		assertTrue(down > 80, down + " fell");
	}

	@Test
	@Order(5)
	void eachFlowerIsRecycledAtMostFiveTimes() throws Exception {
		Phone.press(Phone.FIRE);
		Play.choose("Menu"); // the map's loop stops; its update now runs here
		Vector flowers = ParticleSystem.flowers;
		// The array keeps each flower after it leaves the vector, so its y can still be read.
		Flower[] all = new Flower[flowers.size()];
		flowers.copyInto(all);
		int[] y = heights(flowers), passes = new int[all.length];
		// Each step calls update() once; the loop stops when the vector is empty or after 5000
		// steps.
		for (int t = 0; t < 5000 && flowers.size() > 0; t++) {
			GameScreen.getMapScreen().update();
			for (int i = 0; i < all.length; i++) {
				// A y smaller than the last step's means the flower went back up, which counts as
				// one recycle, and only while the flower is still in the vector.
				if (flowers.contains(all[i]) && all[i].y < y[i])
					passes[i]++;
				y[i] = all[i].y;
			}
		}
		assertEquals(0, flowers.size());
		int most = 0;
		for (int i = 0; i < passes.length; i++)
			most = Math.max(most, passes[i]);
		// most must be exactly 5, so at least one flower used all five recycles.
		assertEquals(5, most);
	}

	@Test
	@Order(6)
	void theMapCommandsCloseAndReload() throws Exception {
		Play.choose("Thị trấn");
		Phone.press(Phone.FIRE); // drops the wait text
		Phone.press(Phone.FIRE);
		Play.choose("Đóng");
		assertNull(GameScreen.getDialog());
		Phone.press(Phone.FIRE);
		Play.choose("Tải lại");
		Phone.await("Đang vào thị trấn...");
	}

	@Test
	@Order(7)
	void theShopShowsNamePriceAndMoneyAndStepsBack() throws Exception {
		Phone.press(Phone.FIRE); // drops the wait text
		Phone.press(Phone.FIRE);
		Play.choose("Menu");
		Play.choose("Nông trại");
		Phone.press(Phone.FIRE);
		Phone.press(Phone.FIRE);
		Play.choose("Cửa hàng / Menu");
		Play.choose("Cửa hàng");
		String shop = Phone.await("Tên: Hoa rơi");
		assertTrue(shop.contains("Giá: 10000$") && shop.contains("Tiền: 0"), shop);
		Play.choose("Hoa rơi");
		Phone.await("Đã chọn: Hoa rơi");
		Phone.press(Phone.SOFT_RIGHT);
		assertFalse(Phone.screen().contains("Đã chọn"));
		Phone.press(Phone.SOFT_RIGHT);
		assertTrue(Phone.screen().contains("Tên: Hoa rơi"));
		Phone.press(Phone.SOFT_RIGHT);
		assertFalse(Phone.screen().contains("Tên: Hoa rơi"));
	}

	private static int[] heights(Vector v) {
		int[] y = new int[v.size()];
		for (int i = 0; i < y.length; i++)
			y[i] = v.elementAt(i) instanceof Flower ? ((Flower) v.elementAt(i)).y : ((Point) v.elementAt(i)).y;
		return y;
	}
}
