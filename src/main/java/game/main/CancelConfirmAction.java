/*
 * Action that only closes the current dialog when run.
 */
package game.main;

import game.core.Action;

public final class CancelConfirmAction implements Action
{
    CancelConfirmAction() {
    }
    
    @Override
    public final void run() {
        GameScreen.hideDialog();
    }
}
