package bnzf.game;

/**
 * Placeholder command: the constructor argument is ignored and run does nothing.
 */
public final class DoNothingAction implements bnzf.game.Command {

    DoNothingAction(Scene screen) {
    }

    public final void run() {
    }
}
