package bnzf.game;

public final class RefreshAction
implements Action {
    RefreshAction(ItemManager itemManager) {
    }

    public final void run() {
        // Delegates to the chat screen singleton and ignores the constructor argument.
        ChatScreen.getInstance().refresh();
    }
}
