package game.core;

public final class RefreshAction implements Command {
	
	RefreshAction(WorldScreen font) {
	}
	
	public final void execute() {
		// Delegates entirely to the list screen's refresh; the constructor argument is ignored.
		ListScreen.getInstance().refresh();
	}
}
