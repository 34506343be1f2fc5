package game.core;

/**
 * The answer to a draw offer: 26 (byte room, byte table, boolean accept).
 */
public final class DrawAnswer {
	private static DrawAnswer instance;

	public static DrawAnswer getInstance() {
		if (instance == null) {
			instance = new DrawAnswer();
		}
		return instance;
	}

	public void send(byte room, byte table, boolean accept) {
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
