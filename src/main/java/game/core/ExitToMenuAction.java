/*
 * Action that hides the loading indicator, then sends PlaceNavigator to place 9.
 */
package game.core;

import game.main.GameScreen;

public final class ExitToMenuAction
    implements Action
{

    ExitToMenuAction(AccountMenu menu)
    {
    }

    public final void run()
    {
        GameScreen.hideLoading();
        PlaceNavigator.getInstance().goTo(9);
    }
}
