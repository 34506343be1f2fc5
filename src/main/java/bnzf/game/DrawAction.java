package bnzf.game;

public final class DrawAction
implements Action {
    DrawAction(GameController gameController) {
    }

    public final void run() {
        // Calls the controller singleton; the constructor argument is ignored.
        GameController.getInstance().offerDraw();
    }
}
