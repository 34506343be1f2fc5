package game.core;

import game.main.GameScreen;

public final class ReturnToMenuAction implements Action {
    ReturnToMenuAction(OptionsDialog dialog) {
    }

    public final void run() {
        // Returns to the home screen first, then closes the session.
        GameScreen.goHome();
        Session.getInstance().close();
    }
}
