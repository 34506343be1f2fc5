package game.core;

import java.util.Vector;

/**
 * The last result list (ResultEntry records) that CurrentTable.applyResults stored.
 */
public class ListView {
	public Vector items = new Vector();
}
