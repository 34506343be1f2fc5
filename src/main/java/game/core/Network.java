package game.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import game.main.GameScreen;

/**
 * The connection to the game server over "socket://host:port". One frame is the command byte,
 * the payload length (unsigned short, big-endian) and the payload. connect() opens the socket on
 * its own thread, which then reads frames and hands each one to the listener.
 */
public final class Network implements Runnable {
	private static Network instance;
	public boolean connected;
	private PacketListener listener;
	private StreamConnection connection;
	private DataInputStream in;
	private DataOutputStream out;
	private String host;
	private int port;

	public static Network getInstance() {
		if (instance == null) {
			instance = new Network();
		}
		return instance;
	}

	public void setListener(PacketListener listener) {
		this.listener = listener;
	}

	public void connect(String host, int port) {
		close();
		this.host = host;
		this.port = port;
		new Thread(this).start();
	}

	public void run() {
		StreamConnection opened;
		try {
			opened = (StreamConnection) Connector.open(new StringBuffer("socket://").append(host).append(':').append(port).toString());
			in = opened.openDataInputStream();
			out = opened.openDataOutputStream();
		} catch (Exception ex) {
			ex.printStackTrace();
			GameScreen.hideLoading();
			GameScreen.showMessage("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i. Xin ki\u1ec3m tra \u0111\u01b0\u1eddng truy\u1ec1n.");
			return;
		}
		connection = opened;
		connected = true;
		Controller.getInstance().refresh();
		DataInputStream input = in;
		try {
			while (true) {
				byte command = input.readByte();
				byte[] payload = new byte[input.readUnsignedShort()];
				input.readFully(payload);
				try {
					listener.onMessage(new Message(command, payload));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception ex) {
			// the server closed the connection or close() was called
		}
		if (connection == opened) {
			close();
		}
	}

	public synchronized void send(Message message) {
		if (!connected) {
			return;
		}
		try {
			byte[] payload = message.getData();
			out.writeByte(message.id);
			out.writeShort(payload.length);
			out.write(payload);
			out.flush();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void close() {
		connected = false;
		StreamConnection old = connection;
		connection = null;
		try {
			if (in != null) in.close();
			if (out != null) out.close();
			if (old != null) old.close();
		} catch (Exception ex) {
		}
		in = null;
		out = null;
	}
}
