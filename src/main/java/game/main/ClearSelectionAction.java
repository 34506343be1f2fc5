package game.main;

import game.core.Command;

public final class ClearSelectionAction implements Command
{
    ClearSelectionAction() {
    }
    
    @Override
    public final void run() {
        // Clears the popup. This does the same as ClearRoomAction and ClearStateAction.
        GameScreen.setPopup(null);
    }
}
