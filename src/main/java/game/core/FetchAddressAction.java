package game.core;

public final class FetchAddressAction implements Action {
    FetchAddressAction(GameMenu menu) {
    }

    /**
     * Allows a new fetch, then fetches the server address and connects; nothing asks the player first.
     */
    public final void run() {
        ServerConnector.setConnected(false);
        ServerConnector.connectServer();
    }
}
