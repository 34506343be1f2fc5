package game.core;

public final class RefreshAction implements Action {
	
	RefreshAction(WorldScreen font) {
	}
	
	public final void run() {
		// Delegates entirely to the rank view's refresh; the constructor argument is ignored.
		TableManager.getInstance().refresh();
	}
}
