/*
 * Action that hides the loading indicator before asking RoomManager to join a room.
 */
package game.core;

import game.main.GameScreen;

public final class RoomJoinAction
    implements Action
{

    RoomJoinAction(ListMenu menu)
    {
    }

    public final void run()
    {
        GameScreen.hideLoading();
        RoomManager.getInstance().joinRoom();
    }
}
