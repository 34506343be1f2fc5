/*
 * Single-method command interface; each implementation performs one step when run.
 */
package game.core;

public interface Action
{

    public abstract void run();
}
