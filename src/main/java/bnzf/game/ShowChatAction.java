/*
 * Refreshes the chat screen singleton; the map argument is unused.
 */
package bnzf.game;

public final class ShowChatAction
implements Action {
    ShowChatAction(PlayerMap map) {
    }

    public final void run() {
        ChatScreen.getInstance().refresh();
    }
}
