package game.core;

/**
 * Requests about a table or an account.
 * 29: set the table password (byte room, byte table, UTF password).
 * 51: ask for a player's profile (int account); the answer is the character info (51).
 */
public final class RequestSender {
	private static RequestSender instance;

	public static RequestSender getInstance() {
		if (instance == null) {
			instance = new RequestSender();
		}
		return instance;
	}

	public void setTablePassword(int room, int table, String password) {
		Session session = Session.getInstance();
		session.message = new Message((byte) 29);
		try {
			session.message.writer().writeByte(room);
			session.message.writer().writeByte(table);
			session.message.writer().writeUTF(password);
		} catch (Exception ex) {
		}
		session.send();
	}

	public void requestProfile(int account) {
		Session session = Session.getInstance();
		session.message = new Message((byte) 51);
		try {
			session.message.writer().writeInt(account);
		} catch (Exception ex) {
		}
		session.send();
	}
}
