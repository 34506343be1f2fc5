package bnzf.game;

/** A special room of the room-mode list (command 56). */
public final class Room {
	public byte type;
	public String name, info;
	public int money;
	public short length, minLevel, maxLevel;
}
