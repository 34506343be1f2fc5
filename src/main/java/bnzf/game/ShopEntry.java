package bnzf.game;

import bnzf.game.main.GameMidlet;

import javax.microedition.lcdui.Graphics;

public final class ShopEntry
extends Command {
    ShopEntry(PlayerMap map, String label, Action action) {
        super(label, action);
    }

    /**
     * Draws the shared map image with its top-left corner at the given point.
     */
    public final void paint(Graphics g, int x, int y) {
        g.drawImage(PlayerMap.getImage(), x, y, 0);
    }

    /** The shop lists it after the players, so TabbedPanel.getRow() (the chosen row) is theirs. */
    public final String toString() {
        return label;
    }

    public final void updateInfo() {
        // Rebuilds the info lines only when the chosen row is this entry, the one after the
        // players; otherwise the existing lines are kept.
        if (Session.getInstance().players.size() == TabbedPanel.getRow()) {
            TabbedPanel.getItems().removeAllElements();
            TabbedPanel.addLine("T\u00ean: Hoa r\u01a1i");
            TabbedPanel.addLine("Gi\u00e1: 10000$");
            TabbedPanel.addLine(new StringBuffer().append("Ti\u1ec1n: ").append(GameMidlet.getGameData().coins).toString());
        }
    }
}
