package game.core;

public final class NoOpAction implements Command {
	
	NoOpAction(WorldScreen font) {
	}
	
	/**
	 * Executing has no effect; the constructor argument is ignored as well.
	 */
	public final void execute() {
	}
}
