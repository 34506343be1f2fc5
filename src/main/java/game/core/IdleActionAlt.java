package game.core;

public final class IdleActionAlt
    implements Action
{

    IdleActionAlt(BoardScreen boardscreen)
    {
    }

    public final void run()
    {
    }
}
