/*
 * Opens the game menu through GameScreen; the board argument is not kept.
 */
package game.core;

import game.main.GameScreen;

public final class ShowMenuAction implements Action {
    ShowMenuAction(Board board) {
    }

    public final void run() {
        GameScreen.showMenu();
    }
}
