package bnzf.game;

/** An inventory entry: type (above 100 an item, else equipment), quantity, price, bonus. */
public final class ItemPack {
	public byte type;
	public short price, bonus, quantity;

	public String toString() {
		int t = type > 100 ? type - 101 : type;
		String name = t >= 0 && t < Labels.getFarmItems().length ? Labels.getFarmItems()[t] : "#" + type;
		return name + " x" + quantity;
	}
}
