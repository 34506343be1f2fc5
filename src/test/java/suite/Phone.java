package suite;

import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import server.GameServer;

/** Starts a MIDlet of the suite headless under MicroEmulator, reads its screen and presses its keys. */
public final class Phone {

	public static final int DOWN = -2, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	/** Starts the stand-in server with these script lines and points the JVM's HTTP proxy at it. */
	public static GameServer serve(String... script) throws Exception {
		GameServer server = new GameServer(Arrays.asList(script), 0, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.proxyPort()));
		return server;
	}

	/** Points the HTTP proxy at a host that answers the next request once with this body. */
	public static void tell(final String body) throws IOException {
		final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Thread answer = new Thread() {
			public void run() {
				try {
					Socket s = socket.accept();
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
					while (in.readLine().length() > 0)
						;
					s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Length: " + body.length() + "\r\n\r\n" + body).getBytes("ISO-8859-1"));
					s.close();
					socket.close();
				} catch (IOException e) {
				}
			}
		};
		answer.setDaemon(true);
		answer.start();
		System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
	}

	/** Starts the MIDlet as the host does: its constructor, then startApp. */
	public static void start(String midlet) {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", midlet });
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Paints the current screen and gives every text drawn on it, a line each. */
	public static String screen() {
		J2SEMutableImage image = new J2SEMutableImage(240, 320);
		final StringBuffer seen = new StringBuffer();
		Graphics2D awt = (Graphics2D) image.getImage().getGraphics();
		awt.setClip(0, 0, 240, 320);
		Graphics g = new J2SEDisplayGraphics(awt, image) {
			public void drawString(String s, int x, int y, int anchor) {
				seen.append(s).append('\n');
				super.drawString(s, x, y, anchor);
			}

			public void drawSubstring(String s, int offset, int len, int x, int y, int anchor) {
				seen.append(s.substring(offset, offset + len)).append('\n');
				super.drawSubstring(s, offset, len, x, y, anchor);
			}
		};
		display().paint(g);
		return seen.toString();
	}

	/** Waits up to five seconds for text to be on the screen (a wrapped text too); gives the screen. */
	public static String await(String text) throws InterruptedException {
		String seen = "";
		for (int i = 0; i < 100; i++) {
			seen = screen();
			if (seen.replace('\n', ' ').indexOf(text) >= 0)
				return seen;
			Thread.sleep(50);
		}
		throw new AssertionError("\"" + text + "\" not on the screen:\n" + seen);
	}

	/** Whether every text of the screen is no wider than the phone's screen. */
	public static boolean fits(String screen) {
		String[] lines = screen.split("\n");
		for (int i = 0; i < lines.length; i++)
			if (Font.getDefaultFont().stringWidth(lines[i]) > display().getCurrent().getWidth())
				return false;
		return true;
	}

	public static void press(int key) throws InterruptedException {
		hold(key, 0);
		Thread.sleep(100);
	}

	/** Holds a key down for millis, as a thumb does for the keys the game loop reads while held. */
	public static void hold(int key, long millis) throws InterruptedException {
		DisplayAccess display = display();
		display.keyPressed(key);
		Thread.sleep(millis);
		display.keyReleased(key);
	}
}
