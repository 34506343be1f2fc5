/*
 * Item that keeps its label and action in BaseItem and paints frame 6 of the shared sprites
 * centred on the given point.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

public final class AnimatedItem extends BaseItem
{
    AnimatedItem(final Assets assets, final String label, final Action command) {
        super(label, command);
    }
    
    public final void paint(final Graphics graphics, final int x, final int y) {
        Assets.getSprites().drawFrame(6, x, y, 0, Graphics.HCENTER | Graphics.VCENTER, graphics);
    }
}
