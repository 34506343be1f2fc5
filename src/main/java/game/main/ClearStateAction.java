package game.main;

import game.core.Action;

public final class ClearStateAction implements Action
{
    ClearStateAction() {
    }
    
    @Override
    public final void run() {
        // Clears the popup. This does the same as ClearRoomAction and ClearSelectionAction.
        GameScreen.setPopup(null);
    }
}
