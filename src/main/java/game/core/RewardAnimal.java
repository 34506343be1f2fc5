/*
 * Farm animal of kind 53 that counts its creations and, when run, opens a one-entry menu titled
 * with its name.
 */
package game.core;

import java.util.Vector;

import game.main.GameScreen;

/**
 * The kind-53 animal. Choosing it on the farm opens its menu.
 */
public final class RewardAnimal extends AnimalBase implements Action {
	public static byte count;

	public RewardAnimal(int id) {
		super(200 + (MathUtils.randomInt(30) << 2), 100 + (MathUtils.randomInt(10) << 2), id, (byte) 53);
		count++;
	}

	public static void setCount(byte count) {
		RewardAnimal.count = count;
	}

	public void run() {
		Vector items = new Vector();
		items.addElement(new BaseItem("Nh\u1eadn th\u01b0\u1edfng", new ApplyBonusAction(this)));
		// Falls back to a generic title when no name is set.
		GameScreen.showMenuDialog(name == null ? "V\u1eadt nu\u00f4i" : name, items);
	}
}
