package bnzf.game;

public final class DrawAction
implements Action {
    DrawAction(TableScreen screen) {
    }

    public final void run() {
        // Calls the table screen singleton; the constructor argument is ignored.
        TableScreen.getInstance().offerDraw();
    }
}
