package game.core;

import game.main.GameMidlet;
import game.main.GameScreen;

/**
 * The in-game menu screen. show() lists the places (rooms, farm, town, mail) and settings, with
 * LobbyHandler taking the messages; open(panel) goes to a map area: it hands
 * the messages to MapHandler, shows the map and asks the server for the area (request 50:
 * byte area).
 */
public final class Menu extends Screen implements Action {

	public Menu() {
		title = "Menu";
	}

	public void run() {
		show();
	}

	public void show() {
		GameData me = GameMidlet.getGameData();
		items.removeAllElements();
		items.addElement(new BaseItem(new StringBuffer(me.name == null ? "B\u1ea1n" : me.name).append(" - Ti\u1ec1n: ").append(me.money).toString(), new NoAction(this)));
		items.addElement(new BaseItem("Ph\u00f2ng ch\u01a1i", ListMenu.getInstance()));
		items.addElement(new BaseItem("N\u00f4ng tr\u1ea1i", BoardScreen.getInstance()));
		items.addElement(new BaseItem("Th\u1ecb tr\u1ea5n", GameScreen.getMapScreen()));
		items.addElement(new BaseItem("H\u1ed9p th\u01b0", GameScreen.getInbox()));
		items.addElement(new BaseItem("T\u00e0i kho\u1ea3n", new AccountMenu()));
		items.addElement(new BaseItem("N\u1ea1p ti\u1ec1n", new SmsSender()));
		items.addElement(new BaseItem("T\u00f9y ch\u1ecdn", new OptionsMenu()));
		PacketDispatcher.getInstance().listener = null;
		GameScreen.closeDialog();
		super.show();
		previous = null;
	}

	public void open(int panel) {
		Board.state = panel;
		PacketDispatcher.getInstance().listener = MapHandler.getInstance();
		GameScreen.getMapScreen().show();
		GameScreen.showLoading("\u0110ang v\u00e0o th\u1ecb tr\u1ea5n...");
		Session session = Session.getInstance();
		session.message = new Message((byte) 50);
		try {
			session.message.writer().writeByte(panel);
		} catch (Exception ex) {
		}
		session.send();
	}
}
