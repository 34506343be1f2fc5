/*
 * Builds a menu of labelled entries, each paired with the Action it runs when chosen, and shows it
 * as a dialog; the first entry reuses the game screen's menu as its action.
 */
package game.core;

import java.util.Vector;

import game.main.GameMidlet;
import game.main.GameScreen;

/**
 * The menu shown once connected (Controller state 5): enter the game, register by SMS, terms,
 * password help, back.
 */
public final class LoginMenu implements Action {

	public void run() {
		Vector items = new Vector();
		items.addElement(new BaseItem("V\u00e0o game", GameScreen.getMenu()));
		items.addElement(new BaseItem("\u0110\u0103ng k\u00fd", new Action() {
			public void run() {
				// One ServerConnector is shared by the success and failure actions of the
				// background SMS carrying "DK".
				ServerConnector owner = new ServerConnector();
				GameMidlet.runInBackground(MessageForm.SMS_TARGET, "DK", new CloseDialogAction(owner), new RegisterFailedAction(owner));
			}
		}));
		items.addElement(new BaseItem("\u0110i\u1ec1u kho\u1ea3n", new OpenWebsiteAction(this)));
		items.addElement(new BaseItem("Qu\u00ean m\u1eadt kh\u1ea9u", new ShowRecoveryHintAction(this)));
		items.addElement(new BaseItem("Quay l\u1ea1i", new DismissAction(this)));
		GameScreen.showMenuDialog("\u0110\u0103ng nh\u1eadp", items);
	}
}
