package game.core;

/**
 * An entry of the message-55 list (lobby data): a table of a room. kind = game (index into
 * Labels.gameNames), seated = players at the table, size = table size (index into
 * Labels.playerCounts), locked = 1 when the table has a password.
 */
public class TableEntry {
	public short roomId;
	public short tableId;
	public byte kind;
	public byte seated;
	public byte size;
	public byte locked;
}
