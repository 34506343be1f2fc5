package bnzf.game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import bnzf.game.main.GameScreen;

/**
 * The in-game popup (the right soft key of the map, farm and table): back to the game (music
 * stops), the town (main) menu, close. open(state) goes to the navigator state and shows the popup
 * over its screen.
 */
public final class InGameMenu extends Menu {
	private static InGameMenu instance;

	public InGameMenu() {
		super("Menu");
		add("V\u1ec1 game", new ShowGameAction(this));
		add("Th\u1ecb tr\u1ea5n", new ShowTownAction(this));
		add("\u0110\u00f3ng", GameScreen.closeMenuAction);
	}

	public static InGameMenu getInstance() {
		if (instance == null)
			instance = new InGameMenu();
		return instance;
	}

	public void open(int state) {
		Navigator.getInstance().goTo(state);
		show();
	}

	public void show() {
		GameScreen.setPopup(this);
	}

	public void render(Graphics g) {
		int lh = Font.getDefaultFont().getHeight() + 4;
		int h = (commands.size() + 1) * lh + 4;
		int top = GameScreen.getScreenHeight() - h;
		g.setColor(0x202838);
		g.fillRect(0, top, GameScreen.getScreenWidth(), h);
		g.setColor(0xffd040);
		g.drawString(title, 4, top + 2, Graphics.TOP | Graphics.LEFT);
		renderCommands(g, 0, top + lh, GameScreen.getScreenHeight());
	}
}
