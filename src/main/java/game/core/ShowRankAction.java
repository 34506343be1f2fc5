package game.core;

public final class ShowRankAction
    implements Action
{

    ShowRankAction(BoardScreen boardscreen)
    {
    }

    public final void run()
    {
        RankView.getInstance().show();
    }
}
