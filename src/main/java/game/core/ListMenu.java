/*
 * Builds the room list screen from LobbyData.tables and the Labels tables. LobbyData calls
 * refreshRooms again whenever new tables or room counts arrive. Entry 0 requests the list, and
 * entry i+1 stands for tables[i], which getSelectedTable relies on.
 */
package game.core;

import game.main.GameScreen;

/**
 * The room list: a request entry, then one entry per table of message 55 (room, table, game,
 * players/size, password); choosing a table joins it.
 */
public final class ListMenu extends Screen implements Action {
	private static ListMenu instance;

	public ListMenu() {
		title = "Ph\u00f2ng ch\u01a1i";
		refreshRooms();
	}

	public static ListMenu getInstance() {
		if (instance == null) {
			instance = new ListMenu();
		}
		return instance;
	}

	public void run() {
		show();
	}

	public void refreshRooms() {
		TableEntry[] tables = LobbyData.tables;
		String[] games = Labels.getGameNames();
		String[] sizes = Labels.getPlayerCounts();
		items.removeAllElements();
		items.addElement(new BaseItem("L\u1ea5y danh s\u00e1ch ph\u00f2ng", new RoomListRequestAction(this)));
		for (int i = 0; i < tables.length; i++) {
			TableEntry table = tables[i];
			// Example: room 2, table 5, 3 seated, locked gives "P2 B5: <game> 3 / <size> (<room
			// count>) *"; kinds or sizes out of range show "?" or are left out.
			StringBuffer label = new StringBuffer("P").append(table.roomId).append(" B").append(table.tableId).append(": ");
			label.append(table.kind >= 0 && table.kind < games.length ? games[table.kind] : "?");
			label.append(" ").append(table.seated);
			if (table.size >= 0 && table.size < sizes.length) {
				label.append(" / ").append(sizes[table.size]);
			}
			if (table.roomId >= 0 && table.roomId < LobbyData.roomCounts.length) {
				label.append(" (").append(LobbyData.roomCounts[table.roomId]).append(')');
			}
			if (table.locked != 0) {
				label.append(" *");
			}
			items.addElement(new BaseItem(label.toString(), new RoomJoinAction(this)));
		}
		// Keeps the selection inside a list that became shorter.
		if (selected >= items.size()) {
			selected = 0;
		}
	}

	/** The table of the chosen entry, or null on the request entry. */
	public TableEntry getSelectedTable() {
		// Subtracts one for the request entry and checks the bound against the current table
		// array.
		if (selected >= 1 && selected - 1 < LobbyData.tables.length) {
			return LobbyData.tables[selected - 1];
		}
		return null;
	}

	public void show() {
		// Clearing the listener means no earlier handler keeps receiving packets while the list is
		// shown.
		PacketDispatcher.getInstance().listener = null;
		GameScreen.closeDialog();
		super.show();
	}
}
