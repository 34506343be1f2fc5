package bnzf.game;

/**
 * A room mode (command 56). prices holds one price per table size of Labels.playerCounts (3 entries);
 * the server's layout must match.
 */
public final class RoomBean {
	public byte type;
	public String name, lowerName;
	public byte[] ranks = new byte[2];
	public short minMoney, maxMoney, fee, minXp, maxXp, playerCount;
	public short[] prices = new short[3];
}
