/*
 * Base for drawable layers: update does nothing unless it is overridden, and each subclass must
 * implement paint.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

public abstract class Layer {
    public void update() {
    }

    public abstract void paint(Graphics canvas);
}
