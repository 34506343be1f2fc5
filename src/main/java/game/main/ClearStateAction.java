package game.main;

import game.core.Command;

public final class ClearStateAction implements Command
{
    ClearStateAction() {
    }
    
    @Override
    public final void run() {
        // Clears the popup. This does the same as ClearRoomAction and ClearSelectionAction.
        GameScreen.setPopup(null);
    }
}
