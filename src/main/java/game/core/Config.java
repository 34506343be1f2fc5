package game.core;

/**
 * Settings held in GameMidlet.config: the music volume (0..5, kept in the record
 * "volume"; 3 until one is chosen).
 */
public class Config {
	public int volume;

	public Config() {
		volume = MathUtils.loadByte("volume");
		if (volume < 0) {
			volume = 3;
		}
	}
}
