package game.core;

public final class AnimalCountAction
    implements Action
{

    AnimalCountAction(BoardScreen boardscreen)
    {
    }

    public final void run()
    {
    }
}
