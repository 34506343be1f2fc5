package bnzf.game;

/** Something with an id, a position and a name: a player, a card record, a sprite. */
public class GameObject {
	public int id, x, y;
	public String name;
}
