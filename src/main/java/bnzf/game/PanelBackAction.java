package bnzf.game;

import bnzf.game.main.GameScreen;

public final class PanelBackAction
implements Action {
    PanelBackAction(UiState uiState) {
    }

    public final void run() {
        // A pending skip only clears the flag. Otherwise -1 (no selection) runs the default
        // action, and any selection closes the menu and resets to -1.
        if (UiState.isSkipping()) {
            UiState.setSkipping(false);
        } else if (UiState.getSelectedIndex() == -1) {
            UiState.selectCard(null);
            UiState.getDefaultAction().run();
        } else {
            GameScreen.setPopup(null);
            UiState.setSelectedIndex(-1);
        }
    }
}
