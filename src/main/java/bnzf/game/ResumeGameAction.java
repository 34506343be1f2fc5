/*
 * An Action whose run calls GameScreen.returnToGame; the constructor ignores its screen.
 */
package bnzf.game;

public final class ResumeGameAction implements Action {

    ResumeGameAction(LoginScreen screen) {
    }

    public final void run() {
        bnzf.game.main.GameScreen.returnToGame();
    }
}
