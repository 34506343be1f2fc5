package bnzf.game.main;

import bnzf.game.Command;
import bnzf.game.Menu;
import bnzf.game.Network;
import server.GameServer;
import suite.Phone;

/** Drives program A as a user does: menus by keys, the server address fetched through the proxy setting. */
public final class Play {

	/** Moves the selection of the menu on top to the command with this label, by keys, and chooses it. */
	public static void choose(String label) throws InterruptedException {
		Menu menu = (Menu) GameScreen.getTop();
		int target = -1;
		for (int i = 0; i < menu.commands.size(); i++)
			if (label.equals(((Command) menu.commands.elementAt(i)).label))
				target = i;
		if (target < 0)
			throw new AssertionError("no \"" + label + "\" in " + menu.title + ":\n" + Phone.screen());
		while (menu.selected != target)
			Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
	}

	/** Starts A with the stand-in playing this script; Tùy chọn → Lấy địa chỉ máy chủ connects to it. */
	public static GameServer online(String... script) throws Exception {
		GameServer server = Phone.serve(script);
		Phone.start("bnzf.game.main.GameMidlet");
		Phone.await("Menu chính");
		choose("Tùy chọn");
		choose("Lấy địa chỉ máy chủ");
		for (int i = 0; i < 100 && !Network.getInstance().connected; i++)
			Thread.sleep(50);
		if (!Network.getInstance().connected)
			throw new AssertionError("not connected:\n" + Phone.screen());
		return server;
	}
}
