package game.core;

/**
 * The outgoing side: a caller puts a Message into message, writes its payload and calls send().
 */
public final class Session {
	private static Session instance;
	public Message message;

	public static Session getInstance() {
		if (instance == null) {
			instance = new Session();
		}
		return instance;
	}

	/** Writes message to the server as one frame. */
	public void send() {
		Network.getInstance().send(message);
	}

	/** Ends the connection to the server. */
	public void close() {
		Network.getInstance().close();
	}
}
