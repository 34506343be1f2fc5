package game.core;

import game.main.GameMidlet;
import game.main.GameScreen;

/**
 * Moves between the game's places and sends the farm requests.
 * goTo(8): the own farm (request 61: int player id); goTo(9): log out to the main menu.
 * sell: request 68 (byte item id, short amount, int unit id).
 */
public final class PlaceNavigator {
	private static PlaceNavigator instance;

	public static PlaceNavigator getInstance() {
		if (instance == null) {
			instance = new PlaceNavigator();
		}
		return instance;
	}

	public void close() {
		GameScreen.closeDialog();
	}

	public void sell(Object item, int id) {
		ItemData data = (ItemData) item;
		if (data == null) {
			return;
		}
		Session session = Session.getInstance();
		session.message = new Message((byte) 68);
		try {
			session.message.writer().writeByte(data.id);
			session.message.writer().writeShort(data.amount);
			session.message.writer().writeInt(id);
		} catch (Exception ex) {
		}
		session.send();
	}

	public void goTo(int place) {
		Board.state = place;
		PacketDispatcher.getInstance().listener = null;
		if (place == 9) {
			Session.getInstance().close();
			GameMidlet.setGameData(new GameData());
			GameScreen.goHome();
			return;
		}
		BoardScreen.getInstance().show();
		GameScreen.showLoading("\u0110ang v\u00e0o n\u00f4ng tr\u1ea1i...");
		Session session = Session.getInstance();
		session.message = new Message((byte) 61);
		try {
			session.message.writer().writeInt(GameMidlet.getGameData().id);
		} catch (Exception ex) {
		}
		session.send();
	}
}
