package bnzf.game;

public final class SaveGameAction implements Action {

    SaveGameAction(BoardScreen screen) {
    }

    public final void run() {
        // Saves to the current slot and mode, then returns to the game.
        bnzf.game.SaveManager.getInstance().save(bnzf.game.Util.getSaveSlot(), bnzf.game.Util.getSaveMode(), false);
        bnzf.game.main.GameScreen.returnToGame();
    }
}
