/*
 * Stand-in for the converter runtime that the game's classes were built against: a class-lock
 * registry, record stores and resources. The old lock names no longer exist here, so every lookup
 * gives one shared, stable lock; the lock is held only around wait/notify.
 */
package runtime;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class Loader {

	/** Indexes of the classes that finished their static initialization. */
	private static final Vector initialized = new Vector();

	public static Class loadClass(String oldName, int app, int program) {
		return Loader.class;
	}

	public static void markInitialized(int index, int app, int program) {
		initialized.addElement(new Integer(index));
	}

	public static RecordStore openRecordStore(String name, boolean create, int app, int program)
			throws RecordStoreException {
		return RecordStore.openRecordStore(name, create);
	}

	/** The suite jar's resource; the host's loader sees the jar only through the suite's classes. */
	public static InputStream openResource(Class owner, String path, int app, int program) throws IOException {
		InputStream in = Loader.class.getResourceAsStream(path);
		if (in == null)
			throw new IOException("Resource not found: " + path);
		return in;
	}
}
