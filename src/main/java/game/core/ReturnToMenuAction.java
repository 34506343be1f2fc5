/*
 * Goes to the home screen first and then closes the current session.
 */
package game.core;

import game.main.GameScreen;

public final class ReturnToMenuAction implements Action {
    ReturnToMenuAction(OptionsMenu menu) {
    }

    public final void run() {
        GameScreen.goHome();
        Session.getInstance().close();
    }
}
