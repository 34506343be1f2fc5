package bnzf.game;

/** A player's record: the local player (GameMidlet.getGameData) or a table/map player (PlayerInfo). */
public class GameData extends GameObject {
	public int coins;
	public byte wins, losses;
	private int score;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}
}
