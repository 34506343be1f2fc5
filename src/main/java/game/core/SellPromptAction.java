/*
 * Opens a confirm dialog with a fixed prompt. The sale runs only from the SellConfirmAction it
 * attaches.
 */
package game.core;

import game.main.GameScreen;

public final class SellPromptAction implements Action
{
    @Override
    public final void run() {
        GameScreen.showConfirm("B\u1ea1n mu\u1ed1n b\u00e1n kh\u00f4ng ?", new SellConfirmAction(this));
    }
    
    SellPromptAction(final Assets assets) {
    }
}
