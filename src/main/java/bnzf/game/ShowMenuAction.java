package bnzf.game;

import bnzf.game.main.GameScreen;

public final class ShowMenuAction implements Action {

    ShowMenuAction(MenuScreen screen) {
    }

    public final void run() {
        // Shows HUD panel 15, then returns to the game screen.
        GameScreen.getPopup().open(15);
        bnzf.game.main.GameScreen.returnToGame();
    }
}
