/*
 * Hides the shared RankView when run; the screen argument is ignored.
 */
package game.core;

public final class HideRankAction
    implements Action
{

    HideRankAction(BoardScreen screen)
    {
    }

    public final void run()
    {
        RankView.getInstance().hide();
    }
}
