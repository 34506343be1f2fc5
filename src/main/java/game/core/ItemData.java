package game.core;

/**
 * A farm item: id (index into Labels.farmItems), quantity, cost and the amount owned.
 */
public class ItemData {
	public byte id;
	public short quantity;
	public short cost;
	public short amount;

	public String toString() {
		String[] names = Labels.getFarmItems();
		String name = (id >= 0 && id < names.length) ? names[id] : new StringBuffer("V\u1eadt ph\u1ea9m ").append(id).toString();
		return new StringBuffer(name).append(" x").append(amount).toString();
	}
}
