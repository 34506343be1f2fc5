package game.core;

import java.util.Vector;

/**
 * A player: the own one (GameMidlet.getGameData()), a table seat or a player on the map.
 */
public class GameData extends Entity {
	public int level;
	public int sugarLevel;
	public int coins;
	public int money;
	public int rank;
	public int status;
	public int account;
	public String chat;
	public int chatTime;
	private int score;
	public Vector items = new Vector();

	public GameData() {
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void addItem(Item item) {
		items.addElement(item);
	}

	public void addMoney(int amount) {
		money += amount;
	}

	/** The player with this id in the list, or null. */
	public static GameData find(Vector players, int id) {
		for (int i = 0; i < players.size(); i++) {
			GameData player = (GameData) players.elementAt(i);
			if (player.id == id) {
				return player;
			}
		}
		return null;
	}
}
