package game.main;

import game.core.Action;

public final class ExitRoomAction implements Action
{
    ExitRoomAction() {
    }
    
    @Override
    public final void run() {
        // Exiting here only hides the dialog, the same as ReturnAction.
        GameScreen.hideDialog();
    }
}
