package bnzf.game;

import java.util.Vector;

import bnzf.game.main.GameScreen;

/**
 * The outgoing side and the players the session knows: send() writes the current packet as one
 * frame. players holds the PlayerInfo of the table or map the user is in.
 */
public final class Session {
	private static Session instance;
	public Packet packet;
	public Vector players = new Vector();

	public static Session getInstance() {
		if (instance == null)
			instance = new Session();
		return instance;
	}

	public void send() {
		if (!Network.getInstance().send(packet))
			GameScreen.showMessage("Ch\u01b0a k\u1ebft n\u1ed1i m\u00e1y ch\u1ee7.");
	}
}
