package bnzf.game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import runtime.Loader;

/**
 * Reads a ".av" pack: an int count, then count entries of [UTF name][int length][PNG bytes]. preload
 * keeps the entries of one pack, loadImage decodes one (null when absent), setCache(null) drops them.
 */
public final class ImageLoader {
	private static Hashtable cache;

	public static void preload(String pack) {
		cache = new Hashtable();
		try {
			DataInputStream in = new DataInputStream(Loader.openResource(ImageLoader.class, pack, -117, 0));
			int count = in.readInt();
			for (int i = 0; i < count; i++) {
				String name = in.readUTF();
				byte[] png = new byte[in.readInt()];
				in.readFully(png);
				cache.put(name, png);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static Image loadImage(String name) {
		byte[] png = cache == null ? null : (byte[]) cache.get(name);
		return png == null ? null : Image.createImage(png, 0, png.length);
	}

	public static void setCache(Hashtable entries) {
		cache = entries;
	}
}
