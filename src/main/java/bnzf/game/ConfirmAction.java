package bnzf.game;

public final class ConfirmAction
implements Action {
    ConfirmAction(PlayerMap map) {
    }

    public final void run() {
        // Ignores the constructor argument and plays the intro clip again.
        MusicPlayer.setPendingIndex(0);
    }
}
