package bnzf.game;

import bnzf.game.main.GameScreen;

public final class ShowMapAction implements Action {

    ShowMapAction(MenuScreen screen) {
    }

    public final void run() {
        // Opens panel 15 (the player map), then returns to the game screen.
        GameScreen.getInGameMenu().open(15);
        GameScreen.returnToGame();
    }
}
