package game.core;

public final class ReloadAction implements Command {
	
	ReloadAction(WorldScreen font) {
	}
	
	public final void execute() {
		// Delegates entirely to the data loader's reload; the constructor argument is ignored.
		DataLoader.getInstance().reload();
	}
}
