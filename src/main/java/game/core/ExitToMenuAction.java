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
        Dialog.getInstance().open(9);
    }
}
