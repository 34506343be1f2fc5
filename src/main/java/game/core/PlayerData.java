/*
 * Plain record of a player's kind, name, description, value, level and coordinates.
 */
package game.core;

public class PlayerData {
	public byte kind;
	public String name;
	public String description;
	public int value;
	public short level;
	public short x;
	public short y;
}
