package bnzf.game;

import bnzf.game.main.GameScreen;

/**
 * The root handler. Command 30 (the server's client version) and 31 (an inbox message) are handled
 * here in every screen; every other packet goes to handler, the handler of the screen that is open
 * (CardTableHandler card table, BoardTableHandler chess/caro, MapHandler player map), or to LobbyHandler when none is.
 */
public final class PacketRouter implements MessageHandler {
	/** The client version, as in the update-check address. */
	public static final String CLIENT = "1.3";
	private static PacketRouter instance;
	public MessageHandler handler;

	public static PacketRouter getInstance() {
		if (instance == null)
			instance = new PacketRouter();
		return instance;
	}

	public void handleMessage(Packet packet) {
		switch (packet.command) {
		case 30:
			handleVersion(packet);
			break;
		case 31:
			handleInbox(packet);
			break;
		default:
			MessageHandler h = handler;
			(h != null ? h : LobbyHandler.getInstance()).handleMessage(packet);
		}
	}

	/** 30: UTF version. One other than the client's is announced. */
	public static void handleVersion(Packet packet) {
		try {
			String serverVersion = packet.reader().readUTF();
			if (!CLIENT.equals(serverVersion))
				GameScreen.showMessage("\u0110\u00e3 c\u00f3 phi\u00ean b\u1ea3n m\u1edbi " + serverVersion
						+ ". V\u00e0o T\u00f9y ch\u1ecdn > C\u1eadp nh\u1eadt \u0111\u1ec3 t\u1ea3i v\u1ec1.");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 31: int status, UTF text, UTF address: a message for the inbox. */
	public static void handleInbox(Packet packet) {
		try {
			int status = packet.reader().readInt();
			String text = packet.reader().readUTF();
			String uri = packet.reader().readUTF();
			AvatarService.showMessage(status, text, uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
