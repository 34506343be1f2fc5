package game.core;

import java.util.Vector;

import game.main.GameScreen;

/**
 * Menu "Tùy chọn" of the game: go to the town, or back to the main menu.
 */
public final class OptionsMenu implements Action {

	public void run() {
		Vector items = new Vector();
		items.addElement(new BaseItem("Th\u1ecb tr\u1ea5n", new ShowTownAction(this)));
		items.addElement(new BaseItem("V\u1ec1 menu ch\u00ednh", new ReturnToMenuAction(this)));
		GameScreen.showMenuDialog("T\u00f9y ch\u1ecdn", items);
	}
}
