package game.core;

public final class OfferDrawAction implements Action {
	
	OfferDrawAction(Table table) {
	}

	@Override
	public final void run() {
		// Offers the draw at whatever table CurrentTable.getTable returns at execution time, not at
		// construction.
		CurrentTable.getTable().offerDraw();
	}
}
