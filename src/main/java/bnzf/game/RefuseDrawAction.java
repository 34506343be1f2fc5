package bnzf.game;

public final class RefuseDrawAction implements Action {

    RefuseDrawAction(BoardScreen screen) {
    }

    public final void run() {
        // Refuses the draw at the current table, then returns to the game.
        bnzf.game.DrawReply.getInstance().send(bnzf.game.Util.getSaveSlot(), bnzf.game.Util.getSaveMode(), false);
        bnzf.game.main.GameScreen.returnToGame();
    }
}
