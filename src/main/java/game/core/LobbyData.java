package game.core;

import java.util.Vector;

/**
 * Lobby data from the server: the tables of the rooms (55), the room types with their prices
 * (56), the players count of each room (51), raw room data (54), and the size of the inventory.
 */
public final class LobbyData {
	public static TableEntry[] tables = new TableEntry[0];
	public static RoomType[] roomTypes = new RoomType[0];
	public static ItemData[] roomItems = new ItemData[0];
	public static Vector topPlayers = new Vector();
	public static short[] roomCounts = new short[0];
	public static int onlineCount;
	public static int totalCount;
	public static short dataRoom;
	public static short dataTable;
	public static byte[] roomData = new byte[0];
	public static int inventoryCount;

	public static void applyRoomCounts(byte count, short[] counts, int online, int total) {
		roomCounts = counts;
		onlineCount = online;
		totalCount = total;
		ListMenu.getInstance().refreshRooms();
	}

	public static void applyRoomData(short room, short table, byte[] data) {
		dataRoom = room;
		dataTable = table;
		roomData = data;
	}

	public static void applyTables(short count, TableEntry[] list) {
		tables = list;
		ListMenu.getInstance().refreshRooms();
		game.main.GameScreen.hideLoading();
	}

	public static void applyRoomTypes(short count, RoomType[] types, ItemData[] items, Vector players) {
		roomTypes = types;
		roomItems = items;
		topPlayers = players;
	}

	public static int getInventoryCount() {
		return inventoryCount;
	}
}
