package bnzf.game;

/** The answer to a draw offer at a table. */
public final class SaveManager {
	private static SaveManager instance;

	public static SaveManager getInstance() {
		if (instance == null)
			instance = new SaveManager();
		return instance;
	}

	public void save(byte room, byte table, boolean accept) {
		RequestSender.getInstance().answerDraw(room, table, accept);
	}
}
