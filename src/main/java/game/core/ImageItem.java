/*
 * Item that keeps its label and action in BaseItem and paints the shared icon image centred on the
 * given point.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

public final class ImageItem extends BaseItem
{
    ImageItem(final Assets assets, final String label, final Action command) {
        super(label, command);
    }
    
    public final void paint(final Graphics graphics, final int x, final int y) {
        graphics.drawImage(Assets.getIcon(), x, y, Graphics.HCENTER | Graphics.VCENTER);
    }
}
