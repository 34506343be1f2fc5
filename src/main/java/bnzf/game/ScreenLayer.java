/*
 * Base for drawable layers: subclasses must render; init runs when the layer becomes the screen,
 * update on every tick of the canvas loop. Both are optional empty hooks.
 */
package bnzf.game;

import javax.microedition.lcdui.Graphics;

public abstract class ScreenLayer {

	public void init() {
	}

	public void update() {
	}

	public abstract void render(Graphics g);
}
