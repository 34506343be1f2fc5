package game.main;

import game.core.Action;

public final class CancelWaitAction implements Action
{
    CancelWaitAction() {
    }
    
    @Override
    public final void run() {
        // Clears the popup. This does the same as ClosePopupAction and CancelLoadingAction.
        GameScreen.setPopup(null);
    }
}
