package game.main;

import game.core.BaseItem;
import game.core.Network;
import game.core.Screen;
import server.GameServer;
import suite.Phone;

/** Drives program B as a user does: menus by keys, the server address fetched through the proxy setting. */
public final class Play {

	/** Moves the selection of the dialog or screen on top to the item with this label, by keys, and chooses it. */
	public static void choose(String label) throws InterruptedException {
		Screen top = GameScreen.getDialog() != null ? GameScreen.getDialog() : GameScreen.getCurrentScreen();
		int target = -1;
		for (int i = 0; i < top.items.size(); i++)
			if (label.equals(((BaseItem) top.items.elementAt(i)).label))
				target = i;
		if (target < 0)
			throw new AssertionError("no \"" + label + "\" in " + top.title + ":\n" + Phone.screen());
		while (top.selected != target)
			Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
	}

	/** Starts B with the stand-in playing this script; Trò chơi → Lấy địa chỉ máy chủ connects to it. */
	public static GameServer online(String... script) throws Exception {
		GameServer server = Phone.serve(script);
		Phone.start("game.main.GameMidlet");
		Phone.await("Menu chính");
		choose("Trò chơi");
		choose("Lấy địa chỉ máy chủ");
		for (int i = 0; i < 100 && !Network.getInstance().connected; i++)
			Thread.sleep(50);
		if (!Network.getInstance().connected)
			throw new AssertionError("not connected:\n" + Phone.screen());
		return server;
	}
}
