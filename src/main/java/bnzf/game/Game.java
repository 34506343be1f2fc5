package bnzf.game;

import javax.microedition.rms.RecordStore;

import bnzf.game.main.GameMidlet;

/** Wipes the saved game data: every record store but the server address (vtAVIP); the player and the volume start again. */
public final class Game {
	public static void reset() {
		String[] stores = RecordStore.listRecordStores();
		for (int i = 0; stores != null && i < stores.length; i++) {
			if (!"vtAVIP".equals(stores[i])) {
				try {
					RecordStore.deleteRecordStore(stores[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		GameMidlet.setGameData(new GameData());
		GameMidlet.getConfig().volume = 0;
		MusicPlayer.applyVolume(0);
	}
}
