package bnzf.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.GameScreen;

/**
 * The player map (navigator states 15-17) and its players, the Session's player list. It listens
 * through MapHandler while it is open and asks the server for the area's players (request 50). Players carry
 * a line they said or did for a while over their head. Its "Hoa rơi" entry opens the shop popup: the
 * map's players, then "Hoa rơi", whose info lines show while it is chosen.
 */
public final class PlayerMap extends Scene {
	private static PlayerMap instance;
	private static Image image;
	private int mapId;
	private int[] mapIds = new int[0];
	private final ShopEntry shopEntry = new ShopEntry(this, "Hoa r\u01a1i 10000$", new NoOpAction(this));
	private final Vector shop = new Vector();

	public PlayerMap() {
		super("B\u1ea3n \u0111\u1ed3");
		add("L\u01b0\u1ee3t \u0111i", new BeginTurnAction(this));
		add("Nh\u1ea1c", new PlayMusicAction(this));
		add("Tr\u00f2 chuy\u1ec7n", new ShowChatAction(this));
		commands.addElement(shopEntry);
		commands.addElement(BoardState.getInstance().farm);
		commands.addElement(BoardState.getInstance().menu);
		addCancel();
	}

	public static PlayerMap getInstance() {
		if (instance == null)
			instance = new PlayerMap();
		return instance;
	}

	public void show() {
		PacketRouter.getInstance().handler = MapHandler.getInstance();
		super.show();
		RequestSender.getInstance().requestMap(BoardState.getState());
	}

	public void fire() {
		if (selected < commands.size() && commands.elementAt(selected) == shopEntry) {
			shop.removeAllElements();
			for (int i = 0; i < players().size(); i++)
				shop.addElement(((PlayerInfo) players().elementAt(i)).name);
			shop.addElement(shopEntry);
			TabbedPanel.getInstance().setTabs(new String[] { "C\u1eeda h\u00e0ng" }, new Vector[] { shop }, new Vector());
			TabbedPanel.getInstance().show();
		}
		super.fire();
	}

	private static Vector players() {
		return Session.getInstance().players;
	}

	/** The shop's picture: a small flower. */
	public static Image getImage() {
		if (image == null) {
			image = Image.createImage(12, 12);
			Graphics g = image.getGraphics();
			g.setColor(0x182030);
			g.fillRect(0, 0, 12, 12);
			g.setColor(0xff80c0);
			g.fillArc(2, 2, 8, 8, 0, 360);
			g.setColor(0xffff40);
			g.fillRect(5, 5, 2, 2);
		}
		return image;
	}

	/** A profile line of the player. */
	public static Object toProfileItem(GameData data) {
		return "ID " + data.id + (data.name != null ? " " + data.name : "") + ": " + data.coins + "$, th\u1eafng " + data.wins
				+ ", thua " + data.losses;
	}

	/** 53: a player left the map. */
	public static void removePlayer(int id) {
		PlayerInfo c = PlayerInfo.find(players(), id);
		if (c != null)
			players().removeElement(c);
	}

	/** 51: a player entered (with name and items); 54: a player moved (id, x, y, direction). */
	public static void addPlayer(PlayerInfo player) {
		PlayerInfo c = PlayerInfo.find(players(), player.id);
		if (c == null) {
			players().addElement(player);
			return;
		}
		c.x = player.x;
		c.y = player.y;
		c.slot = player.slot;
		if (player.name != null) {
			c.name = player.name;
			c.items = player.items;
		}
	}

	/** -38: an item for me; -1 is the falling-flowers gift, otherwise money is my coins after it. */
	public static void addItem(short id, int money) {
		if (id == -1) {
			ParticleSystem.spawnFlowers(100);
			return;
		}
		PlayerInfo me = PlayerInfo.find(players(), GameMidlet.getGameData().id);
		if (me != null)
			me.addItem(new Item(id));
		GameMidlet.getGameData().setCoins(money);
	}

	/** 57 */
	public static void setLevel(int id, byte level) {
		PlayerInfo c = PlayerInfo.find(players(), id);
		if (c != null)
			c.level = level;
	}

	/** 55 */
	public static void setName(int id, String name) {
		PlayerInfo c = PlayerInfo.find(players(), id);
		if (c != null)
			c.setName(name);
	}

	public void clear() {
		players().removeAllElements();
	}

	/** 50: the players of the map, added or replaced by id; count -1 or -2 carry none. */
	public void updatePlayers(byte map, byte count, Vector newPlayers) {
		mapId = map;
		for (int i = 0; i < newPlayers.size(); i++) {
			removePlayer(((PlayerInfo) newPlayers.elementAt(i)).id);
			players().addElement(newPlayers.elementAt(i));
		}
	}

	/** 60: the ids of the maps there are. */
	public void setMapIds(int[] ids) {
		mapIds = ids;
	}

	/** 59: a player said something (type -1, text) or did an action of Labels.animalActions. */
	public void applyUpdate(int from, int id, short type, String text) {
		PlayerInfo c = PlayerInfo.find(players(), id);
		if (c == null)
			return;
		String line = type == -1 ? text : type >= 0 && type < Labels.getAnimalActions().length ? Labels.getAnimalActions()[type] : "";
		c.bubble = line;
		c.bubbleTicks = 80;
		if (type == -1)
			ChatScreen.addLine(c.name + ": " + text);
	}

	/** 58: as 59, with the player's coins and level after it. */
	public void applyResult(int from, int id, short type, String text, int coins, byte level) {
		applyUpdate(from, id, type, text);
		PlayerInfo c = PlayerInfo.find(players(), id);
		if (c != null) {
			c.setCoins(coins);
			c.level = level;
		}
	}

	public void update() {
		super.update();
		if (GameScreen.getTop() == TabbedPanel.getInstance() && TabbedPanel.getPanels()[0] == shop)
			shopEntry.updateInfo();
		PlayerInfo me = null;
		for (int i = 0; i < players().size(); i++) {
			PlayerInfo c = (PlayerInfo) players().elementAt(i);
			if (c.bubbleTicks > 0 && --c.bubbleTicks == 0)
				c.bubble = null;
			if (c.id == GameMidlet.getGameData().id)
				me = c;
		}
		if (me != null) {
			Viewport.x = Math.max(0, me.x - (GameScreen.getScreenWidth() >> 1));
			Viewport.y = Math.max(0, me.y - (GameScreen.getScreenHeight() >> 1));
		}
	}

	protected void renderWorld(Graphics g) {
		g.setColor(0x305080);
		g.fillRect(Viewport.getX(), Viewport.getY(), GameScreen.getScreenWidth(), GameScreen.getScreenHeight());
		g.setColor(0xffffff);
		g.drawString("Map " + mapId + ": " + players().size() + " ng\u01b0\u1eddi" + (mapIds.length > 0 ? " (" + mapIds.length + " b\u1ea3n \u0111\u1ed3)" : ""),
				Viewport.getX() + 2, Viewport.getY() + 16, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < players().size(); i++) {
			PlayerInfo c = (PlayerInfo) players().elementAt(i);
			g.setColor(c.id == GameMidlet.getGameData().id ? 0xffd040 : 0xe0e0e0);
			g.fillArc(c.x - 5, c.y - 5, 10, 10, 0, 360);
			g.drawString((c.name == null ? "?" : c.name) + (c.level > 0 ? " (" + c.level + ")" : ""), c.x, c.y + 6,
					Graphics.TOP | Graphics.HCENTER);
			if (c.bubble != null)
				g.drawString(c.bubble, c.x, c.y - 20, Graphics.TOP | Graphics.HCENTER);
		}
	}
}
