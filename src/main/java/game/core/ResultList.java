package game.core;

import java.util.Vector;

/**
 * The last result list (ResultEntry records) that CurrentTable.applyResults stored.
 */
public class ResultList {
	public Vector items = new Vector();
}
