package game.core;

public final class StopAction implements Command {
	
	StopAction(Util util) {
	}

	@Override
	public final void execute() {
		// Resets whatever Util.getCurrent returns at execution time, not at construction.
		Util.getCurrent().reset();
	}
}
