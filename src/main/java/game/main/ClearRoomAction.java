package game.main;

import game.core.Command;

public final class ClearRoomAction implements Command
{
    ClearRoomAction() {
    }
    
    @Override
    public final void run() {
        // Clears the popup. This does the same as ClearSelectionAction and ClearStateAction.
        GameScreen.setPopup(null);
    }
}
