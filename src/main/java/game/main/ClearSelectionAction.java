package game.main;

import game.core.Action;

public final class ClearSelectionAction implements Action
{
    ClearSelectionAction() {
    }
    
    @Override
    public final void run() {
        // Clears the popup. This does the same as ClearRoomAction and ClearStateAction.
        GameScreen.setPopup(null);
    }
}
