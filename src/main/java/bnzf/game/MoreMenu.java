package bnzf.game;

/** More: the FAQ link and quitting (with a confirm). */
public final class MoreMenu extends Menu {
	public MoreMenu() {
		super("Kh\u00e1c");
		add("H\u1ecfi \u0111\u00e1p", new OpenFaqAction(this));
		add("Tho\u00e1t", new LeaveConfirmAction(this));
	}
}
