package bnzf.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import bnzf.game.main.GameScreen;

/**
 * The server connection over socket://host:port. One frame is the command byte, the payload length
 * (unsigned short, big-endian) and the payload. A reader thread frames the incoming packets and
 * hands each to the root handler given to setup.
 */
public final class Network implements Runnable {
	private static Network instance;
	public boolean connected;
	private MessageHandler root;
	private StreamConnection connection;
	private volatile DataInputStream in;
	private DataOutputStream out;

	public static Network getInstance() {
		if (instance == null)
			instance = new Network();
		return instance;
	}

	public void setup(MessageHandler root) {
		this.root = root;
	}

	public void connect(String host, int port) {
		close();
		try {
			connection = (StreamConnection) Connector.open("socket://" + host + ":" + port);
			in = connection.openDataInputStream();
			out = connection.openDataOutputStream();
			connected = true;
			new Thread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
			close();
			// On the message line: the caller may close the shared dialog right after connect.
			GameScreen.showInfo("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i. Xin ki\u1ec3m tra \u0111\u01b0\u1eddng truy\u1ec1n.", 100, null);
		}
	}

	public void run() {
		DataInputStream input = in;
		try {
			while (connected && input == in) {
				byte command = input.readByte();
				byte[] payload = new byte[input.readUnsignedShort()];
				input.readFully(payload);
				if (root != null)
					root.handleMessage(new Packet(command, payload));
			}
		} catch (IOException e) {
			// The server closed the connection or the line broke: back to the menu through ResetAction.
			if (input == in) {
				close();
				Vector commands = new Vector();
				commands.addElement(new Command("OK", new ResetAction()));
				GameScreen.showDialog("M\u1ea5t k\u1ebft n\u1ed1i v\u1edbi m\u00e1y ch\u1ee7.", commands);
			}
		}
	}

	/** Writes one frame; false when there is no connection or the write fails. */
	public synchronized boolean send(Packet packet) {
		if (!connected)
			return false;
		try {
			byte[] payload = packet.getPayload();
			out.writeByte(packet.command);
			out.writeShort(payload.length);
			out.write(payload);
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			close();
			return false;
		}
	}

	private void close() {
		connected = false;
		DataInputStream i = in;
		DataOutputStream o = out;
		StreamConnection c = connection;
		// Cleared before the streams close: the reader thread of this connection then sees that it
		// was ended here and does not close the next one.
		in = null;
		out = null;
		connection = null;
		try {
			if (i != null)
				i.close();
			if (o != null)
				o.close();
			if (c != null)
				c.close();
		} catch (IOException e) {
		}
	}
}
