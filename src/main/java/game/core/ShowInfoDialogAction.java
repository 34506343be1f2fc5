package game.core;

import game.main.GameMidlet;

import java.util.Vector;

public final class ShowInfoDialogAction
    implements Action
{

    ShowInfoDialogAction(BoardScreen boardscreen)
    {
    }

    public final void run()
    {
        Vector vector = new Vector();
        vector.addElement(InfoRows.createInfo(GameMidlet.getGameData()));
        InfoDialog.getInstance().show(new String[] {
            "B\u1ea3n th\u00e2n"
        }, new Vector[1], vector);
        InfoDialog.getInstance().display();
    }
}
