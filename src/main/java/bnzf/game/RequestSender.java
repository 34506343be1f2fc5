package bnzf.game;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Builds the request packets and sends them through the Session. A request carries the number of
 * the reply it asks for where there is one (55 room list, 51 character info, 61 farm board).
 */
public final class RequestSender {
	private static RequestSender instance;

	public static RequestSender getInstance() {
		if (instance == null)
			instance = new RequestSender();
		return instance;
	}

	private DataOutputStream begin(int command) {
		Session.getInstance().packet = new Packet((byte) command);
		return Session.getInstance().packet.writer();
	}

	private void end() {
		Session.getInstance().send();
	}

	/** 51 [int userId]: answered by 51, the character info. */
	public void requestProfile(int userId) {
		try {
			begin(51).writeInt(userId);
		} catch (IOException e) {
		}
		end();
	}

	/** 29 [byte room][byte table][UTF password]. */
	public void setPassword(byte room, byte table, String password) {
		try {
			DataOutputStream out = begin(29);
			out.writeByte(room);
			out.writeByte(table);
			out.writeUTF(password);
		} catch (IOException e) {
		}
		end();
	}

	/** 50 [byte area]: enter a map area (15-17); answered by 50, its players. */
	public void requestMap(int area) {
		try {
			begin(50).writeByte(area);
		} catch (IOException e) {
		}
		end();
	}

	/** 55 []: answered by 55, the table list. */
	public void requestRoomList() {
		begin(55);
		end();
	}

	/** 56 [byte game type][byte table]: sit at a table. */
	public void joinTable(byte type, byte table) {
		try {
			DataOutputStream out = begin(56);
			out.writeByte(type);
			out.writeByte(table);
		} catch (IOException e) {
		}
		end();
	}

	/** 24 [byte room][byte table]: offer a draw; the opponent gets 24. */
	public void offerDraw(byte room, byte table) {
		try {
			DataOutputStream out = begin(24);
			out.writeByte(room);
			out.writeByte(table);
		} catch (IOException e) {
		}
		end();
	}

	/** 26 [byte room][byte table][boolean accept]: the answer to a draw offer. */
	public void answerDraw(byte room, byte table, boolean accept) {
		try {
			DataOutputStream out = begin(26);
			out.writeByte(room);
			out.writeByte(table);
			out.writeBoolean(accept);
		} catch (IOException e) {
		}
		end();
	}

	/** 61 [int userId]: open a farm; answered by 60 (inventory) and 61 (board). */
	public void requestFarm(int userId) {
		try {
			begin(61).writeInt(userId);
		} catch (IOException e) {
		}
		end();
	}

	/** 64 [byte type][byte slot]: an animal brought its product in; answered by 64. */
	public void deliver(int type, int slot) {
		try {
			DataOutputStream out = begin(64);
			out.writeByte(type);
			out.writeByte(slot);
		} catch (IOException e) {
		}
		end();
	}

	/** 65 [int animal id][byte kind]: an animal ate the marker of this kind; answered by 65. */
	public void feed(int id, int kind) {
		try {
			DataOutputStream out = begin(65);
			out.writeInt(id);
			out.writeByte(kind);
		} catch (IOException e) {
		}
		end();
	}

	/** 68 [int farm owner][int id]: sell the selected farm object. */
	public void sell(int owner, int id) {
		try {
			DataOutputStream out = begin(68);
			out.writeInt(owner);
			out.writeInt(id);
		} catch (IOException e) {
		}
		end();
	}
}
