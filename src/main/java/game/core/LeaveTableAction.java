/*
 * Closes the dialog, detaches the packet listener and returns to the main menu.
 */
package game.core;

import game.main.GameScreen;

public final class LeaveTableAction
    implements Action
{

    LeaveTableAction()
    {
    }

    public final void run()
    {
        GameScreen.hideDialog();
        PacketDispatcher.getInstance().listener = null;
        GameScreen.getMenu().show();
    }
}
