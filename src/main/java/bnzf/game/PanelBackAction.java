/*
 * Back key for the tabbed panel: it first clears the skipping flag. With no row selected it clears
 * the entry and runs the default action; otherwise it closes the popup and deselects.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;

public final class PanelBackAction
implements Action {
    PanelBackAction(TabbedPanel panel) {
    }

    public final void run() {
        if (TabbedPanel.isSkipping()) {
            TabbedPanel.setSkipping(false);
        } else if (TabbedPanel.getSelectedIndex() == -1) {
            TabbedPanel.selectEntry(null);
            TabbedPanel.getDefaultAction().run();
        } else {
            GameScreen.setPopup(null);
            TabbedPanel.setSelectedIndex(-1);
        }
    }
}
