/*
 * Command whose run does nothing, for entries that need no action.
 */
package game.core;

public final class NoAction implements Action {
	NoAction(Menu menu) {
	}

	public final void run() {
	}
}
