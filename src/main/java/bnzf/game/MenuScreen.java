package bnzf.game;

/** The main menu that the navigator shows after the splash. */
public final class MenuScreen extends Menu {
	public MenuScreen() {
		super("Menu ch\u00ednh");
		add("B\u1ea3n \u0111\u1ed3", new ShowMapAction(this));
		add("Ph\u00f2ng ch\u01a1i", RoomMenu.getInstance());
		commands.addElement(BoardState.getInstance().farm);
		add("T\u00e0i kho\u1ea3n", new AccountMenu());
		add("\u0110\u0103ng nh\u1eadp", LoginScreen.getInstance());
		add("Tin nh\u1eafn", MessageDialog.getInstance());
		add("T\u00f9y ch\u1ecdn", new OptionsMenu());
		add("Kh\u00e1c", new MoreMenu());
	}

	/** Back on the main menu the lobby handler takes the messages again, as after the map. */
	public void show() {
		PacketRouter.getInstance().handler = null;
		super.show();
	}

	/** The main menu has music: its theme loops from when it shows, unless it already plays. */
	public void init() {
		if (MusicPlayer.getCurrentPlayer() == null || MusicPlayer.getCurrentPlayer().getState() == javax.microedition.media.Player.CLOSED)
			MusicPlayer.playMusic(MusicPlayer.getIntroPath());
	}
}
