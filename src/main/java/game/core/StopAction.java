package game.core;

public final class StopAction implements Action {
	
	StopAction(Table table) {
	}

	@Override
	public final void run() {
		// Resets whatever CurrentTable.getTable returns at execution time, not at construction.
		CurrentTable.getTable().reset();
	}
}
