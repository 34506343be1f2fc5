package game.core;

import game.main.GameMidlet;
import game.main.GameScreen;

public final class ShowAccountAction
    implements Action
{

    ShowAccountAction(MenuContext menucontext)
    {
    }

    public final void run()
    {
        GameScreen.hideLoading();
        ChatManager.getInstance().showAccount(GameMidlet.getGameData().account);
    }
}
