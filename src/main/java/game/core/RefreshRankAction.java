package game.core;

public final class RefreshRankAction implements Action {
	
	RefreshRankAction(WorldScreen screen) {
	}
	
	public final void run() {
		// Delegates entirely to the rank view's refresh; the constructor argument is ignored.
		RankView.getInstance().refresh();
	}
}
