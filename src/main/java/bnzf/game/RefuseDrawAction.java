package bnzf.game;

public final class RefuseDrawAction implements Action {

    RefuseDrawAction(BoardScreen screen) {
    }

    public final void run() {
        // Refuses the draw at the current table, then returns to the game.
        DrawReply.getInstance().send(CurrentTable.getRoom(), CurrentTable.getTable(), false);
        bnzf.game.main.GameScreen.returnToGame();
    }
}
