/*
 * Action that shows one fixed text through GameScreen.showMessage when run. It keeps no state and
 * changes nothing else.
 */
package game.core;

import game.main.GameScreen;

public final class TopUpFailedAction implements Action
{
    @Override
    public final void run() {
        GameScreen.showMessage("Kh\u00f4ng th\u1ec3 g\u1edfi tin nh\u1eafn n\u1ea1p ti\u1ec1n. Xin ki\u1ec3m tra ti\u1ec1n v\u00e0 th\u1eed kh\u1edfi \u0111\u1ed9ng l\u1ea1i game.");
    }
    
    TopUpFailedAction(final SmsSender sender) {
    }
}
