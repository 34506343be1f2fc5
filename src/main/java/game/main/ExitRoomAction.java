package game.main;

import game.core.Command;

public final class ExitRoomAction implements Command
{
    ExitRoomAction() {
    }
    
    @Override
    public final void run() {
        // Exiting here only hides the dialog, the same as ReturnAction.
        GameScreen.hideDialog();
    }
}
