package game.core;

public final class StopAction implements Action {
	
	StopAction(Util util) {
	}

	@Override
	public final void run() {
		// Resets whatever jx.getDataSet returns at execution time, not at construction.
		jx.getDataSet().reset();
	}
}
