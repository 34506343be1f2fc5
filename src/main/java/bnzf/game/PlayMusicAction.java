package bnzf.game;

public final class PlayMusicAction
implements Action {
    PlayMusicAction(PlayerMap map) {
    }

    public final void run() {
        // Ignores the constructor argument and plays the intro clip again.
        MusicPlayer.setPendingIndex(0);
    }
}
