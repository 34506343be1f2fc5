package bnzf.game;

/** The answer to a draw offer at a table. */
public final class DrawReply {
	private static DrawReply instance;

	public static DrawReply getInstance() {
		if (instance == null)
			instance = new DrawReply();
		return instance;
	}

	public void send(byte room, byte table, boolean accept) {
		RequestSender.getInstance().answerDraw(room, table, accept);
	}
}
