package game.core;

import java.util.Vector;

import game.main.GameMidlet;
import game.main.GameScreen;

/**
 * Menu "Hệ thống": help pages, the music volume (each choice steps it 0..5, kept in the record
 * "volume") and exit with a confirmation.
 */
public final class SystemMenu implements Action {

	public void run() {
		Vector items = new Vector();
		items.addElement(new BaseItem("H\u01b0\u1edbng d\u1eabn", new FaqLinkAction(this)));
		items.addElement(new BaseItem(new StringBuffer("\u00c2m l\u01b0\u1ee3ng: ").append(GameMidlet.getConfig().volume).toString(), new Action() {
			public void run() {
				Config settings = GameMidlet.getConfig();
				settings.volume = (settings.volume + 1) % 6;
				MusicPlayer.applyVolume(settings.volume);
				MathUtils.saveByte("volume", settings.volume);
				SystemMenu.this.run();
				GameScreen.getDialog().selected = 1;
			}
		}));
		items.addElement(new BaseItem("Tho\u00e1t", new ExitConfirmAction(this)));
		GameScreen.showMenuDialog("H\u1ec7 th\u1ed1ng", items);
	}
}
