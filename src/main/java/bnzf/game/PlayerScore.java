package bnzf.game;

/**
 * One record of a score list (BoardTableHandler command 37): a type byte, the player id, the points and the
 * coins won or lost. GameResults fills unitPrice and percent from the player's table record.
 */
public final class PlayerScore {
	public byte id;
	public int playerId, points, amount, unitPrice, percent;
}
