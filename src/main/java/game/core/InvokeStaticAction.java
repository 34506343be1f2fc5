package game.core;

public final class InvokeStaticAction implements Action {
    InvokeStaticAction(Board board) {
    }

    public final void run() {
        // Board.refresh is static, so the board passed in is never used.
        Board.refresh();
    }
}
