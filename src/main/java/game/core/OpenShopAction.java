package game.core;

public final class OpenShopAction implements Action {
    OpenShopAction(Board board) {
    }

    public final void run() {
        // Board.openShop is static, so the board passed in is never used.
        Board.openShop();
    }
}
