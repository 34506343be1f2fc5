package game.core;

/**
 * The answer to a draw offer: 26 (byte room, byte table, boolean accept).
 */
public final class DialogManager {
	private static DialogManager instance;

	public static DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	public void show(byte room, byte table, boolean accept) {
		Session session = Session.getInstance();
		session.message = new Message((byte) 26);
		try {
			session.message.writer().writeByte(room);
			session.message.writer().writeByte(table);
			session.message.writer().writeBoolean(accept);
		} catch (Exception ex) {
		}
		session.send();
	}
}
