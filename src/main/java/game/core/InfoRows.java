package game.core;

/**
 * The rows of the info box.
 */
public final class InfoRows {

	/** The "Bản thân" row of a player. */
	public static Object createInfo(GameData data) {
		return new StringBuffer(data.name == null ? "B\u1ea1n" : data.name).append(" - C\u1ea5p: ").append(data.level).append(" - Ti\u1ec1n: ").append(data.money).append(" - \u0110i\u1ec3m: ").append(data.getScore()).toString();
	}
}
