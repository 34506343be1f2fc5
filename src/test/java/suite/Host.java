package suite;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;

/** The host's side of links and exit: a host that refuses platformRequest, and whether a MIDlet has ended. */
public final class Host implements MicroEmulator {
	private static Host refusing;
	private final MicroEmulator host;
	/** The addresses the MIDlet asked the refusing host to open. */
	public final Vector<String> asked = new Vector<String>();

	private Host(MicroEmulator host) {
		this.host = host;
	}

	/** From now on the host refuses every platformRequest (ConnectionNotFoundException). */
	public static Host refuse() {
		if (refusing == null)
			refusing = new Host(MIDletBridge.getMicroEmulator());
		MIDletBridge.setMicroEmulator(refusing);
		return refusing;
	}

	/** Back to MicroEmulator's own host, which accepts platformRequest. */
	public static void accept() {
		if (refusing != null)
			MIDletBridge.setMicroEmulator(refusing.host);
	}

	public static boolean running(MIDlet midlet) {
		return MIDletBridge.getMIDletContext(midlet) != null;
	}

	/** Waits up to five seconds for the MIDlet to have ended; gives whether it has. */
	public static boolean ended(MIDlet midlet) throws InterruptedException {
		for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(midlet) != null; i++)
			Thread.sleep(50);
		return MIDletBridge.getMIDletContext(midlet) == null;
	}

	public boolean platformRequest(String url) {
		asked.addElement(url);
		throw Host.<RuntimeException>undeclared(new ConnectionNotFoundException(url));
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T undeclared(Throwable t) throws T {
		throw (T) t;
	}

	public RecordStoreManager getRecordStoreManager() {
		return host.getRecordStoreManager();
	}

	public Launcher getLauncher() {
		return host.getLauncher();
	}

	public String getAppProperty(String key) {
		return host.getAppProperty(key);
	}

	public InputStream getResourceAsStream(String name) {
		return host.getResourceAsStream(name);
	}

	public void notifyDestroyed(MIDletContext context) {
		host.notifyDestroyed(context);
	}

	public void destroyMIDletContext(MIDletContext context) {
		host.destroyMIDletContext(context);
	}

	public int checkPermission(String permission) {
		return host.checkPermission(permission);
	}
}
