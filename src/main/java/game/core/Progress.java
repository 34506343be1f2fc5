package game.core;

import javax.microedition.rms.RecordStore;

import game.main.GameMidlet;

/**
 * Saved progress: every record store of the suite except the server address (vtAVIP), and the
 * player data and the volume in memory.
 */
public final class Progress {

	public static void reset() {
		String[] names = RecordStore.listRecordStores();
		if (names != null) {
			for (int i = 0; i < names.length; i++) {
				if (!"vtAVIP".equals(names[i])) {
					try {
						RecordStore.deleteRecordStore(names[i]);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		GameMidlet.setGameData(new GameData());
		GameMidlet.setConfig(new Config());
		MusicPlayer.applyVolume(GameMidlet.getConfig().volume);
	}
}
