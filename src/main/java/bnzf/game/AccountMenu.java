package bnzf.game;

/** The account menu: my profile, top-up, log out. */
public final class AccountMenu extends Menu {
	public AccountMenu() {
		super("T\u00e0i kho\u1ea3n");
		add("Th\u00f4ng tin", new ShowProfileAction(this));
		add("N\u1ea1p ti\u1ec1n", new SmsSender());
		add("\u0110\u0103ng xu\u1ea5t", new LogoutAction(this));
	}
}
