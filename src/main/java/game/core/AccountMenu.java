package game.core;

import java.util.Vector;

import game.main.GameScreen;

/**
 * Menu "Tài khoản": ask for the profile, or log out.
 */
public final class AccountMenu implements Action {

	public void run() {
		Vector items = new Vector();
		items.addElement(new BaseItem("Th\u00f4ng tin t\u00e0i kho\u1ea3n", new ShowAccountAction(this)));
		items.addElement(new BaseItem("\u0110\u0103ng xu\u1ea5t", new ExitToMenuAction(this)));
		GameScreen.showMenuDialog("T\u00e0i kho\u1ea3n", items);
	}
}
