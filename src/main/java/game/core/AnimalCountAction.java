/*
 * Menu command for the animal-count entry; running it does nothing.
 */
package game.core;

public final class AnimalCountAction
    implements Action
{

    AnimalCountAction(BoardScreen screen)
    {
    }

    public final void run()
    {
    }
}
