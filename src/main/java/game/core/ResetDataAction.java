package game.core;

public final class ResetDataAction implements Action {
    ResetDataAction(GameMenu menu) {
    }

    /**
     * Clears version data, then storage; nothing asks the player first.
     */
    public final void run() {
        ServerConnector.setConnected(false);
        ServerConnector.connectServer();
    }
}
