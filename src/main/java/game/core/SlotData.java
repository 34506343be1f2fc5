package game.core;

/**
 * A farm plot from message 61. itemId holds the growing time in minutes; timer is that time in
 * seconds.
 */
public class SlotData {
	public byte slotType;
	public short itemId;
	public int timer;
	public byte rank;
	public byte level;
	public boolean locked;
	public boolean active;
	public boolean visible;
}
