package game.core;

public final class PlotCountAction
    implements Action
{

    PlotCountAction(BoardScreen boardscreen)
    {
    }

    public final void run()
    {
    }
}
