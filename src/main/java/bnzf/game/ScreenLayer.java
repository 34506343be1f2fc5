/*
 * Base for drawable layers: subclasses must render, and init is an optional empty hook.
 */
package bnzf.game;

import javax.microedition.lcdui.Graphics;

public abstract class ScreenLayer {

	public void init() {
	}

	public abstract void render(Graphics g);
}
