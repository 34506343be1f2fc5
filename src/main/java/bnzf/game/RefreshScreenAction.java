/*
 * Runs GameScreen.refresh(); the screen layer given to the constructor is unused.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class RefreshScreenAction
implements Action {
    RefreshScreenAction(ScreenLayer screen) {
    }

    public final void run() {
        GameScreen.refresh();
    }
}
