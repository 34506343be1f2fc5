package bnzf.game;

/**
 * The app's state: 0 main menu, 5 lobby, 8 table, 9 signed out (login), 13 farm, 15-17 player map.
 * goTo shows the state's screen; start (after the splash) goes to the main menu once.
 */
public final class Navigator {
	private static Navigator instance;
	public int state;
	private boolean started;

	public static Navigator getInstance() {
		if (instance == null)
			instance = new Navigator();
		return instance;
	}

	public void start() {
		if (!started) {
			started = true;
			goTo(0);
		}
	}

	public void goTo(int s) {
		state = s;
		screen(s).show();
	}

	private static Menu screen(int s) {
		switch (s) {
		case 5:
			return RoomMenu.getInstance();
		case 8:
			return TableScreen.getInstance();
		case 9:
			return LoginScreen.getInstance();
		case 13:
			return Farm.getInstance();
		case 15:
		case 16:
		case 17:
			return PlayerMap.getInstance();
		default:
			return Menu.getInstance();
		}
	}

	/** Shows the current state's screen again. */
	public void refresh() {
		goTo(state);
	}

	public void sell(int target, int id) {
		RequestSender.getInstance().sell(target, id);
	}
}
