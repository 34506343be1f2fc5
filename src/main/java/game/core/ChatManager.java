package game.core;

/**
 * Requests about a table or an account.
 * 29: set the table password (byte room, byte table, UTF password).
 * 51: ask for a player's profile (int account); the answer is the character info (51).
 */
public final class ChatManager {
	private static ChatManager instance;

	public static ChatManager getInstance() {
		if (instance == null) {
			instance = new ChatManager();
		}
		return instance;
	}

	public void connect(int room, int table, String password) {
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

	public void showAccount(int account) {
		Session session = Session.getInstance();
		session.message = new Message((byte) 51);
		try {
			session.message.writer().writeInt(account);
		} catch (Exception ex) {
		}
		session.send();
	}
}
