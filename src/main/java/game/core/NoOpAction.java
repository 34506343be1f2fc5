/*
 * Its run does nothing; the WorldScreen constructor argument is ignored.
 */
package game.core;

public final class NoOpAction implements Action {
	
	NoOpAction(WorldScreen screen) {
	}
	
	public final void run() {
	}
}
