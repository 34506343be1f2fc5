package game.main;

import game.core.Action;

public final class ClearRoomAction implements Action
{
    ClearRoomAction() {
    }
    
    @Override
    public final void run() {
        // Clears the popup. This does the same as ClearSelectionAction and ClearStateAction.
        GameScreen.setPopup(null);
    }
}
