/*
 * Stand-in for the game's server and for the web host that tells its address; it is not the game's
 * server and computes nothing of the game. It replays a script of frames to each client, prints
 * every frame the client sends, and, as an HTTP proxy, answers GET .../srvip/avatar.txt with its
 * own loopback address.
 *
 * Frame: command byte, payload length (unsigned short, big-endian), payload.
 * Script: a line a frame, "<command> <field> ...", fields b:<byte> s:<short> i:<int> z:<boolean>
 * u:<text> (the text runs to the next field); "wait <command>" waits until the client sends that
 * command; blank lines and lines starting with # are skipped.
 *
 * java -cp target/classes server.GameServer <script> [gamePort] [proxyPort]
 */
package server;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class GameServer {

	private final List<String> script;
	private final ServerSocket game;
	private final ServerSocket proxy;
	/** Every frame the clients sent, as {command, payload...}. */
	private final List<byte[]> received = new ArrayList<byte[]>();

	public GameServer(List<String> script, int gamePort, int proxyPort) throws IOException {
		this.script = script;
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		game = new ServerSocket(gamePort, 50, loopback);
		proxy = new ServerSocket(proxyPort, 50, loopback);
		accept(game, false);
		accept(proxy, true);
	}

	public int gamePort() {
		return game.getLocalPort();
	}

	public int proxyPort() {
		return proxy.getLocalPort();
	}

	public void close() throws IOException {
		game.close();
		proxy.close();
	}

	/** Waits up to millis for the client to have sent command; gives its payload, or null. */
	public byte[] awaitFrame(int command, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		synchronized (received) {
			while (true) {
				for (byte[] frame : received)
					if (frame[0] == (byte) command) {
						byte[] payload = new byte[frame.length - 1];
						System.arraycopy(frame, 1, payload, 0, payload.length);
						return payload;
					}
				long left = end - System.currentTimeMillis();
				if (left <= 0)
					return null;
				received.wait(left);
			}
		}
	}

	private void accept(final ServerSocket socket, final boolean http) {
		Thread t = new Thread(new Runnable() {
			public void run() {
				while (!socket.isClosed()) {
					try {
						final Socket s = socket.accept();
						Thread c = new Thread(new Runnable() {
							public void run() {
								try {
									if (http)
										answerAddress(s);
									else
										serve(s);
								} catch (Exception e) {
									System.out.println("server: " + e);
								}
							}
						});
						c.setDaemon(true);
						c.start();
					} catch (IOException e) {
						return;
					}
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	private void answerAddress(Socket s) throws IOException {
		BufferedReader in = new BufferedReader(new java.io.InputStreamReader(s.getInputStream(), "ISO-8859-1"));
		String request = in.readLine();
		for (String line = in.readLine(); line != null && line.length() > 0; line = in.readLine())
			;
		System.out.println("proxy: " + request);
		OutputStream out = s.getOutputStream();
		String head;
		byte[] body = new byte[0];
		if (request != null && request.startsWith("GET ") && request.contains("/srvip/avatar.txt")) {
			body = ("127.0.0.1:" + gamePort()).getBytes("ISO-8859-1");
			head = "HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\n";
		} else {
			head = "HTTP/1.0 404 Not Found\r\n";
		}
		out.write((head + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
		out.write(body);
		out.flush();
		s.close();
	}

	private void serve(Socket s) throws IOException, InterruptedException {
		final DataInputStream in = new DataInputStream(s.getInputStream());
		DataOutputStream out = new DataOutputStream(s.getOutputStream());
		final List<byte[]> mine = new ArrayList<byte[]>();
		Thread reader = new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						int command = in.readByte();
						byte[] payload = new byte[in.readUnsignedShort()];
						in.readFully(payload);
						byte[] frame = new byte[payload.length + 1];
						frame[0] = (byte) command;
						System.arraycopy(payload, 0, frame, 1, payload.length);
						System.out.println("client: " + command + hex(payload));
						synchronized (received) {
							received.add(frame);
							mine.add(frame);
							received.notifyAll();
						}
					}
				} catch (IOException e) {
					System.out.println("server: client closed");
				}
			}
		});
		reader.setDaemon(true);
		reader.start();
		for (String line : script) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;
			if (line.startsWith("wait ")) {
				byte command = (byte) Integer.parseInt(line.substring(5).trim());
				synchronized (received) {
					while (!sent(mine, command))
						received.wait();
				}
				continue;
			}
			byte[] frame = frame(line);
			out.write(frame);
			out.flush();
			System.out.println("server: " + line);
		}
		reader.join();
		s.close();
	}

	private static boolean sent(List<byte[]> frames, byte command) {
		for (byte[] frame : frames)
			if (frame[0] == command)
				return true;
		return false;
	}

	/** Builds one frame from a script line. */
	static byte[] frame(String line) throws IOException {
		String[] tokens = line.split(" ");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream fields = new DataOutputStream(body);
		for (int i = 1; i < tokens.length; i++) {
			String t = tokens[i];
			if (t.length() == 0)
				continue;
			String value = t.substring(2);
			switch (t.charAt(0)) {
			case 'b': fields.writeByte(Integer.parseInt(value)); break;
			case 's': fields.writeShort(Integer.parseInt(value)); break;
			case 'i': fields.writeInt(Integer.parseInt(value)); break;
			case 'z': fields.writeBoolean(Boolean.parseBoolean(value)); break;
			case 'u':
				StringBuilder text = new StringBuilder(value);
				while (i + 1 < tokens.length && !isField(tokens[i + 1]))
					text.append(' ').append(tokens[++i]);
				fields.writeUTF(text.toString());
				break;
			default: throw new IOException("bad field " + t);
			}
		}
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream f = new DataOutputStream(frame);
		f.writeByte(Integer.parseInt(tokens[0]));
		f.writeShort(body.size());
		body.writeTo(f);
		return frame.toByteArray();
	}

	private static boolean isField(String token) {
		return token.length() >= 2 && token.charAt(1) == ':' && "bsizu".indexOf(token.charAt(0)) >= 0;
	}

	private static String hex(byte[] bytes) {
		StringBuilder s = new StringBuilder();
		for (byte b : bytes)
			s.append(' ').append(b & 0xff);
		return s.toString();
	}

	public static void main(String[] args) throws Exception {
		List<String> lines = new ArrayList<String>();
		BufferedReader in = new BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(args[0]), "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine())
			lines.add(line);
		in.close();
		GameServer server = new GameServer(lines, args.length > 1 ? Integer.parseInt(args[1]) : 0,
				args.length > 2 ? Integer.parseInt(args[2]) : 0);
		System.out.println("game port " + server.gamePort() + ", proxy port " + server.proxyPort());
		Thread.currentThread().join();
	}
}
