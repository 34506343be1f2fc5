/*
 * Builds the "Trò chơi" menu of four items (connect, fetch the server address, a reset with
 * confirmation, update) and shows it as a menu dialog; each item's action is given this menu.
 */
package game.core;

import java.util.Vector;

import game.main.GameScreen;

/**
 * Menu "Trò chơi": connect, fetch the server address, reset, update.
 */
public final class GameMenu implements Action {

	public void run() {
		Vector items = new Vector();
		items.addElement(new BaseItem("K\u1ebft n\u1ed1i", new ConnectAction(this)));
		items.addElement(new BaseItem("L\u1ea5y \u0111\u1ecba ch\u1ec9 m\u00e1y ch\u1ee7", new FetchAddressAction(this)));
		items.addElement(new BaseItem("Reset game", new ConfirmResetAction(this)));
		items.addElement(new BaseItem("C\u1eadp nh\u1eadt phi\u00ean b\u1ea3n", new OpenUpdateUrlAction(this)));
		GameScreen.showMenuDialog("Tr\u00f2 ch\u01a1i", items);
	}
}
