package bnzf.game;

/** The lobby: get the table list, then one entry per table; choosing one sits there. */
public final class RoomMenu extends Menu {
	private static RoomMenu instance;

	public RoomMenu() {
		super("Ph\u00f2ng ch\u01a1i");
		refresh();
	}

	public static RoomMenu getInstance() {
		if (instance == null)
			instance = new RoomMenu();
		return instance;
	}

	/** Rebuilds the entries from the table list of LobbyData. */
	public void refresh() {
		commands.removeAllElements();
		add("L\u1ea5y danh s\u00e1ch ph\u00f2ng", new RoomListAction(this));
		RoomInfo[] rooms = LobbyData.getRooms();
		for (int i = 0; i < rooms.length; i++)
			add(rooms[i].toString(), new RoomJoinAction(this));
		if (selected >= commands.size())
			selected = 0;
	}

	/** The table of the chosen entry (the entries after the first). */
	public RoomInfo getSelectedRoom() {
		return LobbyData.getRooms()[selected - 1];
	}

	public void show() {
		PacketRouter.getInstance().handler = null;
		super.show();
	}
}
