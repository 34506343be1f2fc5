package game.core;

/**
 * One record of the message-37 result list: kind, player, score change and coin change; level and
 * sugarLevel are filled in by CurrentTable.applyResults.
 */
public class ResultEntry {
	public byte type;
	public int playerId;
	public int score;
	public int coins;
	public int level;
	public int sugarLevel;
}
