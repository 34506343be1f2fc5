package bnzf.game;

/** The device menu: quitting at once. */
public final class Device extends Menu {
	public Device() {
		super("Thi\u1ebft b\u1ecb");
		add("Tho\u00e1t ngay", new QuitAction(this));
	}
}
