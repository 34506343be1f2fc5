package bnzf.game;

import java.util.Vector;

import bnzf.game.main.GameScreen;

/** What the lobby handler receives: character info, end of game, tables, modes. */
public final class LobbyData {
	private static RoomInfo[] rooms = new RoomInfo[0];
	public static RoomBean[] modes;
	public static ItemPack[] penalties;
	public static Vector specialRooms;

	/** 51: the character: outfit ids and two values; shown as the profile. */
	public static void setCharacterInfo(byte n, short[] ids, int s, int toWin) {
		StringBuffer b = new StringBuffer("Trang ph\u1ee5c:");
		for (int i = 0; i < n; i++)
			b.append(' ').append(ids[i]);
		Vector lines = new Vector();
		lines.addElement(b.toString());
		lines.addElement("SI: " + s);
		lines.addElement("Th\u1eddi gian th\u1eafng: " + toWin);
		TabbedPanel.getInstance().setTabs(new String[] { "Nh\u00e2n v\u1eadt" }, new Vector[1], lines);
		TabbedPanel.getInstance().show();
	}

	/** 54: the end of a game for a user, its result and data. */
	public static void setEndGame(short user, short result, byte[] data) {
		GameScreen.showInfo("K\u1ebft th\u00fac v\u00e1n: " + result, 60, null);
	}

	/** 55: the table list; the lobby shows it in place of the waiting text. */
	public static void setRooms(short n, RoomInfo[] list) {
		rooms = list;
		RoomMenu.getInstance().refresh();
		Dialog.getInstance().close();
	}

	public static RoomInfo[] getRooms() {
		return rooms;
	}

	/** 56: room modes, penalty packs and the special rooms. */
	public static void setRoomMode(short n, RoomBean[] beans, ItemPack[] packs, Vector special) {
		modes = beans;
		penalties = packs;
		specialRooms = special;
	}

	/** Entries of the farm inventory (equipment and items). */
	public static int getInventoryCount() {
		return Farm.getEquipment().size() + Farm.getGoods().size();
	}
}
