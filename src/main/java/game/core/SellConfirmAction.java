/*
 * If the board has a selection, closes the dialog and sells the selected item against that
 * selection's id. Otherwise it does nothing.
 */
package game.core;

import game.main.GameScreen;

public final class SellConfirmAction implements Action
{
    @Override
    public final void run() {
        if (Board.getSelected() != null) {
            GameScreen.hideDialog();
            PlaceNavigator.getInstance().sell(Assets.getSelectedItem(), Board.getSelected().id);
        }
    }
    
    SellConfirmAction(final SellPromptAction prompt) {
    }
}
