package game.core;

import java.util.Vector;

import game.main.GameScreen;

/**
 * Menu "Hệ thống": help pages and exit with a confirmation.
 */
public final class SystemMenu implements Action {

	public void run() {
		Vector items = new Vector();
		items.addElement(new BaseItem("H\u01b0\u1edbng d\u1eabn", new FaqLinkAction(this)));
		items.addElement(new BaseItem("Tho\u00e1t", new ExitConfirmAction(this)));
		GameScreen.showMenuDialog("H\u1ec7 th\u1ed1ng", items);
	}
}
