package game.core;

import game.main.GameScreen;

/**
 * What to show once the connection is up. switchTo records the state; refresh shows it when
 * connected (the network thread calls refresh again once the socket is open). State 5 is the
 * login menu.
 */
public final class Controller {
	private static Controller instance;
	public byte state;

	public static Controller getInstance() {
		if (instance == null) {
			instance = new Controller();
		}
		return instance;
	}

	public void switchTo(byte state, Object target) {
		this.state = state;
		refresh();
	}

	public void refresh() {
		if (!Network.getInstance().connected) {
			return;
		}
		GameScreen.hideLoading();
		if (state == 5) {
			new LoginMenu().run();
		}
	}
}
