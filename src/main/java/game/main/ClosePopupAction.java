package game.main;

import game.core.Action;

public final class ClosePopupAction implements Action
{
    ClosePopupAction() {
    }
    
    @Override
    public final void run() {
        // Clears the popup. This does the same as CancelWaitAction and CancelLoadingAction.
        GameScreen.setPopup(null);
    }
}
