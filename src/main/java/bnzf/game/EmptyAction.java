/*
 * Action whose run has no effect, for a command that must do nothing.
 */
package bnzf.game;

public final class EmptyAction implements Action {
	EmptyAction(Farm farm) {
	}

	public final void run() {
	}
}
