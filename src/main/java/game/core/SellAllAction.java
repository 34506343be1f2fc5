/*
 * Closes the place navigator, empties the list at InfoDialog's current index, and shows a notice
 * that all produce was sold.
 */
package game.core;

import game.main.GameScreen;

public final class SellAllAction implements Action {
    SellAllAction(Assets assets) {
    }

    public final void run() {
        PlaceNavigator.getInstance().close();
        InfoDialog.getLists()[InfoDialog.getIndex()].removeAllElements();
        GameScreen.showMessage("Đã bán hết nông sản.");
    }
}
