package game.core;

/**
 * An entry of the message-56 list (lobby data): a room type. prices holds one price for each table
 * size of Labels.playerCounts.
 */
public class RoomType {
	public byte id;
	public String name;
	public String lowerName;
	public byte[] size = new byte[2];
	public short width;
	public short height;
	public short offsetX;
	public short offsetY;
	public short pivotX;
	public short pivotY;
	public short[] prices = new short[3];
}
