/*
 * Action whose run hides the dialog through GameScreen; its constructor argument is ignored.
 */
package game.core;

import game.main.GameScreen;

public final class CloseDialogAction
    implements Action
{

    CloseDialogAction(ServerConnector serverconnector)
    {
    }

    public final void run()
    {
        GameScreen.hideDialog();
    }
}
