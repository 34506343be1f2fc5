/*
 * Action whose run does nothing; its constructor ignores the screen argument.
 */
package game.core;

public final class PlotCountAction
    implements Action
{

    PlotCountAction(BoardScreen screen)
    {
    }

    public final void run()
    {
    }
}
