package bnzf.game;

import bnzf.game.main.GameMidlet;

/**
 * Settings: connect, fetch the server address, reset, update check, the device menu, and the music
 * volume (left/right on its line, 0..5, kept in the record "volume").
 */
public final class OptionsMenu extends Menu {
	private final Command volumeItem;

	public OptionsMenu() {
		super("T\u00f9y ch\u1ecdn");
		add("K\u1ebft n\u1ed1i", new ConnectAction(this));
		add("L\u1ea5y \u0111\u1ecba ch\u1ec9 m\u00e1y ch\u1ee7", new ReloadDataAction(this));
		add("Reset game", new ResetConfirmAction(this));
		add("C\u1eadp nh\u1eadt", new UpdateCheckAction(this));
		add("Thi\u1ebft b\u1ecb", new Device());
		volumeItem = new Command("", this);
		commands.addElement(volumeItem);
	}

	/** The label follows the volume, which a reset also sets. */
	public void render(javax.microedition.lcdui.Graphics g) {
		volumeItem.label = "\u00c2m l\u01b0\u1ee3ng: < " + GameMidlet.getConfig().volume + " >";
		super.render(g);
	}

	public void keyPressed(int keyCode, int gameAction) {
		int step = gameAction == javax.microedition.lcdui.Canvas.LEFT ? -1
				: gameAction == javax.microedition.lcdui.Canvas.RIGHT ? 1 : 0;
		if (step != 0 && commands.elementAt(selected) == volumeItem) {
			int v = GameMidlet.getConfig().volume + step;
			if (v >= 0 && v <= 5) {
				GameMidlet.getConfig().volume = v;
				MusicPlayer.applyVolume(v);
				MathUtil.saveByte("volume", v);
			}
			return;
		}
		super.keyPressed(keyCode, gameAction);
	}
}
