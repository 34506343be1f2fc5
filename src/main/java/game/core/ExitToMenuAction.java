package game.core;

import game.main.GameScreen;

public final class ExitToMenuAction
    implements Action
{

    ExitToMenuAction(MenuContext menucontext)
    {
    }

    public final void run()
    {
        GameScreen.hideLoading();
        Dialog.getInstance().open(9);
    }
}
