package game.main;

import game.core.Action;

public final class CancelLoadingAction implements Action
{
    CancelLoadingAction() {
    }
    
    @Override
    public final void run() {
        // Clears the popup. This does the same as CancelWaitAction and ClosePopupAction.
        GameScreen.setPopup(null);
    }
}
