package game.core;

import java.util.Vector;

import game.main.GameMidlet;

/**
 * Lobby requests. 55: the room list (no payload; answered by 55 and 56). 56: join a table (byte
 * room, byte table); the table screen of the game opens at once: CardTableHandler takes the messages of a card
 * table (Tiến lên, Phỏm), ChessTableHandler those of a chess or caro table.
 */
public final class RoomManager {
	private static RoomManager instance;

	public static RoomManager getInstance() {
		if (instance == null) {
			instance = new RoomManager();
		}
		return instance;
	}

	public void requestRoomList() {
		Session session = Session.getInstance();
		session.message = new Message((byte) 55);
		session.send();
	}

	public void joinRoom() {
		TableEntry table = ListMenu.getInstance().getSelectedTable();
		if (table == null) {
			return;
		}
		Session session = Session.getInstance();
		session.message = new Message((byte) 56);
		try {
			session.message.writer().writeByte(table.roomId);
			session.message.writer().writeByte(table.tableId);
		} catch (Exception ex) {
		}
		session.send();
		Table.roomId = (byte) table.roomId;
		Table.tableId = (byte) table.tableId;
		Vector players = Table.getPlayers();
		players.removeAllElements();
		players.addElement(GameMidlet.getGameData());
		CurrentTable.setTable(new Table(table.kind));
		if (table.kind <= 1) {
			CardTableScreen.getInstance().open();
		} else {
			ChessTableScreen.getInstance().open(table.kind);
		}
	}
}
