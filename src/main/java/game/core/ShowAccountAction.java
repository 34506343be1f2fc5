/*
 * Action that hides the loading indicator and requests the profile of the account held in the game
 * data.
 */
package game.core;

import game.main.GameMidlet;
import game.main.GameScreen;

public final class ShowAccountAction
    implements Action
{

    ShowAccountAction(AccountMenu menu)
    {
    }

    public final void run()
    {
        GameScreen.hideLoading();
        RequestSender.getInstance().requestProfile(GameMidlet.getGameData().account);
    }
}
