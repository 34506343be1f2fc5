package game.core;

public final class InvokeStaticAction implements Action {
    InvokeStaticAction(Board board) {
    }

    public final void perform() {
        // Board.refresh is static, so the board passed in is never used.
        Board.refresh();
    }
}
