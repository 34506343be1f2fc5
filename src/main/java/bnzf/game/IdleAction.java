/*
 * No-op action; running it changes no state and shows nothing.
 */
package bnzf.game;

public final class IdleAction implements Action {
	IdleAction(Farm farm) {
	}

	public final void run() {
	}
}
