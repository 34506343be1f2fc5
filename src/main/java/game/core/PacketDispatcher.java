package game.core;

import game.main.GameScreen;

/**
 * The root listener of the network. It handles 30 (a notice from the server) and 31 (a message
 * for the inbox) itself and hands every other message to listener, the handler of the open
 * screen (CardTableHandler for a card table, ChessTableHandler for a chess or caro table,
 * MapHandler for the map), or, when that is null, to LobbyHandler.
 */
public final class PacketDispatcher implements PacketListener {
	private static PacketDispatcher instance;
	public PacketListener listener;

	public static PacketDispatcher getInstance() {
		if (instance == null) {
			instance = new PacketDispatcher();
		}
		return instance;
	}

	public final void onMessage(Message message) {
		if (message.id == 30) {
			handleNotice(message);
			return;
		}
		if (message.id == 31) {
			handleMail(message);
			return;
		}
		PacketListener current = listener;
		if (current != null) {
			current.onMessage(message);
		} else {
			LobbyHandler.getInstance().onMessage(message);
		}
	}

	/** 30: UTF text, shown as a message. */
	public static void handleNotice(Message message) {
		try {
			String text = message.reader().readUTF();
			GameScreen.hideLoading();
			GameScreen.showMessage(text);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** 31: int id, UTF title, UTF text, put into the inbox. */
	public static void handleMail(Message message) {
		try {
			int id = message.reader().readInt();
			String title = message.reader().readUTF();
			String text = message.reader().readUTF();
			ServerConnector.receiveMail(id, title, text);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
