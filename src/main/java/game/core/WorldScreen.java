/*
 * Keeps the area's players in one static list shared by all instances, so the static update
 * methods need no screen object and find players by id. Each frame, update centres the viewport on
 * the own player and counts down chat bubbles. paint shifts the graphics by the viewport, draws
 * players, labels, bubbles and particles in world coordinates, then shifts back for the header.
 * Particles are set up once, on the first show.
 */
package game.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import game.main.GameMidlet;
import game.main.GameScreen;

/**
 * The town map: the players of the area with their names, poses (Labels.poses) and chat bubbles, the
 * dust and the falling flowers of ParticleSystem. The view follows the own player. FIRE opens the
 * map's commands.
 */
public final class WorldScreen extends Screen implements Action {
	private static final Vector players = new Vector();
	private static Image itemImage;
	/**
	 * Static, so initParticles runs at most once however many instances are shown.
	 */
	private static boolean particles;
	private int mapId;
	private int[] mapIds = new int[0];

	public WorldScreen() {
		title = "Th\u1ecb tr\u1ea5n";
		list = false;
		items.addElement(new BaseItem("Th\u1ecb tr\u1ea5n", new NoOpAction(this)));
		items.addElement(new BaseItem("L\u00e0m m\u1edbi x\u1ebfp h\u1ea1ng", new RefreshRankAction(this)));
		items.addElement(new BaseItem("T\u1ea3i l\u1ea1i", new ReloadAction(this)));
		items.addElement(new BaseItem("Menu", GameScreen.getMenu()));
		items.addElement(new BaseItem("\u0110\u00f3ng", new CloseMapMenuAction(this)));
	}

	/** Goes to the town. */
	public void run() {
		GameScreen.getMenu().open(15);
	}

	public static Image getItemImage() {
		if (itemImage == null) {
			Resources.load("/effect.av");
			itemImage = Resources.loadImage("flowerDown");
			Resources.setCache(null);
		}
		return itemImage;
	}

	private static GameData find(int id) {
		return GameData.find(players, id);
	}

	public static void removePlayer(int id) {
		GameData player = find(id);
		if (player != null) {
			players.removeElement(player);
		}
	}

	public static void setPlayerStatus(int id, byte status) {
		GameData player = find(id);
		if (player != null) {
			player.status = status;
		}
	}

	/** The item of the area; -1 is "Hoa rơi", which lets the flowers fall. */
	public static void setItem(short id, int zoneCount) {
		// Only -1 acts, adding 100 flowers on each call; other ids change nothing.
		if (id == -1) {
			ParticleSystem.spawnFlowers(100);
		}
	}

	/**
	 * Copies only position and status; an id not in the list is ignored, not added.
	 */
	public static void movePlayer(GameData moved) {
		GameData player = find(moved.id);
		if (player != null) {
			player.x = moved.x;
			player.y = moved.y;
			player.status = moved.status;
		}
	}

	public static void showChat(int id, String text) {
		GameData player = find(id);
		if (player != null) {
			player.chat = text;
			// 100 frames is about five seconds at GameScreen's 50 ms frame.
			player.chatTime = 100;
		}
	}

	public void addPlayer(GameData player) {
		// Removing first keeps ids unique: a repeat id replaces the old entry and moves to the
		// end.
		removePlayer(player.id);
		players.addElement(player);
	}

	public void clear() {
		players.removeAllElements();
	}

	/**
	 * Adds to the existing list without clearing it, so call clear first for a fresh area; hides
	 * the loading popup at the end.
	 */
	public void setPlayers(byte map, byte index, Vector list) {
		mapId = map;
		for (int i = 0; i < list.size(); i++) {
			addPlayer((GameData) list.elementAt(i));
		}
		GameScreen.hideLoading();
	}

	public void updatePlayerItem(int id, int zone, short item, String text) {
		GameData player = find(id);
		if (player == null) {
			return;
		}
		if (item == -1) {
			player.chat = text;
			player.chatTime = 100;
		} else {
			player.addItem(new Item(item));
		}
	}

	public void updatePlayerZone(int id, int zone, short item, String text, int zoneCount, byte group) {
		updatePlayerItem(id, zone, item, text);
	}

	public void setMapIds(int[] ids) {
		mapIds = ids;
	}

	/** Leaving the map goes to the in-game menu. */
	public void back() {
		GameScreen.getMenu().show();
	}

	public void show() {
		if (!particles) {
			particles = true;
			ParticleSystem.initParticles();
		}
		super.show();
	}

	public void update() {
		ParticleSystem.obtainInstance().updateParticles();
		// If the own player is not in the list, the viewport keeps its last value.
		GameData me = find(GameMidlet.getGameData().id);
		if (me != null) {
			// Example: the own player at (200, 150) on a 240×320 screen gives viewport (80, -10),
			// which draws the player at the screen centre (120, 160).
			Viewport.x = me.x - GameScreen.width / 2;
			Viewport.y = me.y - GameScreen.height / 2;
		}
		for (int i = 0; i < players.size(); i++) {
			GameData player = (GameData) players.elementAt(i);
			// Timers at 0 stay untouched; the chat is cleared on the frame the count reaches 0.
			if (player.chatTime > 0 && --player.chatTime == 0) {
				player.chat = null;
			}
		}
	}

	public void paint(Graphics g) {
		ensureInit();
		g.setFont(font);
		g.setColor(0x4a7a3a);
		g.fillRect(0, 0, GameScreen.width, GameScreen.height);
		g.translate(-Viewport.x, -Viewport.y);
		String[] poses = Labels.getPoses();
		for (int i = 0; i < players.size(); i++) {
			GameData player = (GameData) players.elementAt(i);
			g.setColor(player.id == GameMidlet.getGameData().id ? 0xffff00 : 0xffffff);
			g.fillArc(player.x - 4, player.y - 4, 9, 9, 0, 360);
			String label = String.valueOf(player.name);
			// Status 1..poses.length selects poses[status - 1]; 0 or a larger value shows the name
			// alone.
			if (player.status > 0 && player.status <= poses.length) {
				label = new StringBuffer(label).append(" (").append(poses[player.status - 1]).append(')').toString();
			}
			g.drawString(label, player.x, player.y + 5, Graphics.TOP | Graphics.HCENTER);
			if (player.chat != null) {
				int width = font.stringWidth(player.chat) + 6;
				g.setColor(0xffffff);
				g.fillRect(player.x - width / 2, player.y - font.getHeight() - 10, width, font.getHeight() + 2);
				g.setColor(0);
				g.drawString(player.chat, player.x, player.y - font.getHeight() - 9, Graphics.TOP | Graphics.HCENTER);
			}
		}
		ParticleSystem.renderDust(g);
		ParticleSystem.renderFlowers(g);
		// Undoes the shift so the header is drawn at a fixed screen position.
		g.translate(Viewport.x, Viewport.y);
		g.setColor(0xffffff);
		// Example: title Thị trấn, map 1, three players and three map ids give "Thị trấn - 1 - 3
		// người (3 bản đồ)"; the map-count part is left out when mapIds is empty.
		g.drawString(new StringBuffer(title).append(" - ").append(mapId).append(" - ").append(players.size()).append(" ng\u01b0\u1eddi").append(mapIds.length > 0 ? new StringBuffer(" (").append(mapIds.length).append(" b\u1ea3n \u0111\u1ed3)").toString() : "").toString(), 2, 2, Graphics.TOP | Graphics.LEFT);
	}
}
