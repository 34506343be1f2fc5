package bnzf.game;

/** Client settings kept by the MIDlet; the music volume (0..5) is stored in the record "volume". */
public final class Config {
	public int volume;

	public Config() {
		volume = MathUtil.loadByte("volume");
		if (volume < 0)
			volume = 0;
	}
}
