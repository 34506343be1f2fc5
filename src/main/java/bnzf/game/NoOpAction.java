/*
 * Does nothing when run; the map passed to the constructor is ignored.
 */
package bnzf.game;

public final class NoOpAction
implements Action {
    NoOpAction(PlayerMap map) {
    }

    public final void run() {
    }
}
