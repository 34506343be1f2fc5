/*
 * Action that closes the current dialog through GameScreen when run.
 */
package game.core;

import game.main.GameScreen;

public final class ReturnAction implements Action
{
    @Override
    public final void run() {
        GameScreen.hideDialog();
    }
    
    ReturnAction(final DialogBox box) {
    }
}
