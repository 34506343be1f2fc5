/*
 * Action that shows a waiting message first, then asks RoomManager for the room list, so the
 * message is up while the request runs.
 */
package game.core;

import game.main.GameScreen;

public final class RoomListRequestAction
    implements Action
{

    RoomListRequestAction(ListMenu menu)
    {
    }

    public final void run()
    {
        GameScreen.showWaitingMessage("L\u1ea5y danh s\u00e1ch ph\u00f2ng..");
        RoomManager.getInstance().requestRoomList();
    }
}
