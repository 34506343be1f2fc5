package game.core;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import runtime.Loader;

/**
 * Loader of the ".av" image packs: an int count, then count entries of [UTF name][int length]
 * [length bytes of a PNG]. load reads a pack into the cache, loadImage decodes one entry, and
 * setCache(null) releases the pack.
 */
public final class Resources {
	private static Hashtable cache;

	public static void load(String pack) {
		cache = new Hashtable();
		DataInputStream in = null;
		try {
			in = new DataInputStream(Loader.openResource(Resources.class, pack, -117, 1));
			int count = in.readInt();
			for (int i = 0; i < count; i++) {
				String name = in.readUTF();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				cache.put(name, data);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException ex) {
			}
		}
	}

	public static Image loadImage(String name) {
		byte[] data = (cache == null) ? null : (byte[]) cache.get(name);
		if (data == null) {
			return null;
		}
		return Image.createImage(data, 0, data.length);
	}

	public static void setCache(Object pack) {
		cache = (Hashtable) pack;
	}
}
