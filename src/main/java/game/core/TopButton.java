/*
 * A menu item that keeps its label and action through BaseItem and paints sprite 11 centered on
 * the given point; the assets argument is not kept.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

public final class TopButton extends BaseItem {
    TopButton(Assets assets, String label, Action action) {
        super(label, action);
    }

    public final void paint(final Graphics graphics, final int x, final int y) {
        Assets.getSprites().draw(11, x, y, 0, Graphics.HCENTER | Graphics.VCENTER, graphics);
    }
}
