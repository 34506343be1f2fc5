/*
 * Holds the three-entry main menu as a singleton created on first use.
 */
package game.core;

/**
 * The main menu, shown after the splash.
 */
public final class MenuScreen extends Screen {
	private static MenuScreen instance;

	public MenuScreen() {
		// The constructor itself records the instance, so getInstance can ignore the result of
		// new.
		instance = this;
		title = "Menu ch\u00ednh";
		items.addElement(new BaseItem("Tr\u00f2 ch\u01a1i", new GameMenu()));
		items.addElement(new BaseItem("H\u1ec7 th\u1ed1ng", new SystemMenu()));
		items.addElement(new BaseItem("Tho\u00e1t", new ExitAction(this)));
	}

	public static MenuScreen getInstance() {
		if (instance == null) {
			new MenuScreen();
		}
		return instance;
	}
}
