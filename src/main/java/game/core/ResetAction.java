package game.core;

import game.main.GameScreen;

public final class ResetAction
    implements Action
{

    ResetAction()
    {
    }

    public final void run()
    {
        GameScreen.hideDialog();
        PacketDispatcher.getInstance().listener = null;
        GameScreen.getMenu().show();
    }
}
