package game.core;

/**
 * Anything with an id and a position: players (GameData) and farm animals (AnimalBase).
 */
public class Entity {
	public int id;
	public int x;
	public int y;
	public String name;
}
