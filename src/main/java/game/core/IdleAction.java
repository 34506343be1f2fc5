package game.core;

public final class IdleAction
    implements Action
{

    IdleAction(BoardScreen boardscreen)
    {
    }

    public final void run()
    {
    }
}
