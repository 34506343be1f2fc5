package bnzf.game;

import bnzf.game.main.GameScreen;

/** The device menu: the screen size and quitting at once. */
public final class Device extends Menu {
	public Device() {
		super("Thi\u1ebft b\u1ecb");
		add("Tho\u00e1t ngay", new QuitAction(this));
	}

	public void show() {
		title = "Thi\u1ebft b\u1ecb " + GameScreen.getScreenWidth() + "x" + GameScreen.getScreenHeight();
		super.show();
	}
}
