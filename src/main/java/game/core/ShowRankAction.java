/*
 * Action that shows the rank overlay; its screen argument is not kept.
 */
package game.core;

public final class ShowRankAction
    implements Action
{

    ShowRankAction(BoardScreen screen)
    {
    }

    public final void run()
    {
        RankView.getInstance().show();
    }
}
