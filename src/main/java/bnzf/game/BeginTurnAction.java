/*
 * Refreshes the game screen; only when it is the local player's turn does it advance the turn and
 * navigate to destination 8.
 */
package bnzf.game;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.GameScreen;

public final class BeginTurnAction
implements Action {
    BeginTurnAction(PlayerMap map) {
    }

    public final void run() {
        GameScreen.refresh();
        if (GameScreen.getCurrentPlayer() == GameMidlet.getGameData().id) {
            GameScreen.nextTurn();
            Navigator.getInstance().goTo(8);
        }
    }
}
