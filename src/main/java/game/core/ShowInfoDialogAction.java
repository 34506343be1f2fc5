/*
 * Action that builds one info row from the game data and shows it in InfoDialog under a single
 * titled tab, calling show before display.
 */
package game.core;

import game.main.GameMidlet;

import java.util.Vector;

public final class ShowInfoDialogAction
    implements Action
{

    ShowInfoDialogAction(BoardScreen screen)
    {
    }

    public final void run()
    {
        Vector rows = new Vector();
        rows.addElement(InfoRows.createInfo(GameMidlet.getGameData()));
        // The title array and rows Vector each hold one entry; the Vector array between them has
        // one null element.
        InfoDialog.getInstance().show(new String[] {
            "B\u1ea3n th\u00e2n"
        }, new Vector[1], rows);
        InfoDialog.getInstance().display();
    }
}
