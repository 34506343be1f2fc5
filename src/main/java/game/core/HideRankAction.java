package game.core;

public final class HideRankAction
    implements Action
{

    HideRankAction(BoardScreen boardscreen)
    {
    }

    public final void run()
    {
        RankView.getInstance().hide();
    }
}
