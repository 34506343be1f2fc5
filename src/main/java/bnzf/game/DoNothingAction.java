/*
 * An Action whose run does nothing; its constructor ignores the scene.
 */
package bnzf.game;

public final class DoNothingAction implements Action {

    DoNothingAction(Scene screen) {
    }

    public final void run() {
    }
}
