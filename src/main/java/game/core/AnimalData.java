package game.core;

/**
 * An entry of the message-55 list (lobby data): a table of a room. x = room id, y = table id,
 * kind = game (index into Labels.gameNames), state = seated players, mood = table size (index into
 * Labels.playerCounts), energy = 1 when the table has a password.
 */
public class AnimalData {
	public short x;
	public short y;
	public byte kind;
	public byte state;
	public byte mood;
	public byte energy;
}
