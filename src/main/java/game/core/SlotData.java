package game.core;

/**
 * A farm plot from message 61. minutes holds the growing time; timer is that time in
 * seconds.
 */
public class SlotData {
	public byte slotType;
	public short minutes;
	public int timer;
	public byte rank;
	public byte level;
	public boolean locked;
	public boolean active;
	public boolean visible;
}
