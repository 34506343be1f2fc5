package game.core;

public final class CloseBoardAction
    implements Action
{

    CloseBoardAction(BoardScreen boardscreen)
    {
    }

    public final void run()
    {
        TableManager tableManager = TableManager.getInstance();
        tableManager.closeTable();
    }
}
