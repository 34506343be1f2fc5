/*
 * Asks the DataLoader singleton to reload; the constructor argument is ignored.
 */
package game.core;

public final class ReloadAction implements Action {
	
	ReloadAction(WorldScreen screen) {
	}
	
	public final void run() {
		DataLoader.getInstance().reload();
	}
}
