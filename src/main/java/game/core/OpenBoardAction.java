package game.core;

public final class OpenBoardAction
    implements Action
{

    OpenBoardAction(BoardScreen boardscreen)
    {
    }

    public final void run()
    {
        TableManager tableManager = TableManager.getInstance();
        tableManager.openTable();
    }
}
