package bnzf.game;

/** A table of the lobby list (command 55): table id, level, status, game type, players, mode. */
public final class RoomInfo {
	public short id, level;
	public byte status, type, playerCount, mode;

	public String toString() {
		String game = type >= 0 && type < Labels.getGameNames().length ? Labels.getGameNames()[type] : "?";
		return game + " - B\u00e0n " + id + " (" + playerCount + " ng\u01b0\u1eddi)";
	}
}
