package bnzf.game;

/** The sign-in helpers: password hint, terms, registration (by SMS, not rebuilt), back. */
public final class LoginScreen extends Menu {
	private static LoginScreen instance;

	public LoginScreen() {
		super("\u0110\u0103ng nh\u1eadp");
		add("Qu\u00ean m\u1eadt kh\u1ea9u", new PasswordHintAction(this));
		add("\u0110i\u1ec1u kho\u1ea3n", new WebsiteAction(this));
		add("\u0110\u0103ng k\u00fd", new AvatarService());
		add("Quay l\u1ea1i", new ResumeGameAction(this));
	}

	/** A popup over the screen it was opened from; "Quay lại" (returnToGame) closes it. */
	public void show() {
		bnzf.game.main.GameScreen.setPopup(this);
	}

	public static LoginScreen getInstance() {
		if (instance == null)
			instance = new LoginScreen();
		return instance;
	}
}
