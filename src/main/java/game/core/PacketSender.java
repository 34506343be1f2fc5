package game.core;

import game.main.GameScreen;

/**
 * The root listener of the network. It handles 30 (a notice from the server) and 31 (a message
 * for the inbox) itself and hands every other message to listener, the handler of the open
 * screen (CardTableHandler card table, ChessTableHandler chess/caro table, MapHandler map), or, when that is null, to PacketHandler.
 */
public final class PacketSender implements PacketListener {
	private static PacketSender instance;
	public PacketListener listener;

	public static PacketSender getInstance() {
		if (instance == null) {
			instance = new PacketSender();
		}
		return instance;
	}

	public final void onMessage(Message message) {
		if (message.id == 30) {
			handleOp30(message);
			return;
		}
		if (message.id == 31) {
			handleOp31(message);
			return;
		}
		PacketListener current = listener;
		if (current != null) {
			current.onMessage(message);
		} else {
			PacketHandler.getInstance().onMessage(message);
		}
	}

	/** 30: UTF text, shown as a message. */
	public static void handleOp30(Message message) {
		try {
			String text = message.reader().readUTF();
			GameScreen.hideLoading();
			GameScreen.showMessage(text);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** 31: int id, UTF title, UTF text, put into the inbox. */
	public static void handleOp31(Message message) {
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
