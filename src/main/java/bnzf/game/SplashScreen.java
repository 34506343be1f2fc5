/*
 * Splash screen that plays a five-row strip from one image, centered on black, then hands control
 * to the navigator. update advances a static frame counter each tick and picks the strip row that
 * render draws. ensureInit loads the image; cleanupStatics clears
 * everything so it loads again.
 */
package bnzf.game;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.GameScreen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import runtime.Loader;

public final class SplashScreen extends ScreenLayer {

	public SplashScreen() {
		ensureInit();
	}

	/**
	 * Rows 0..3 play during ticks 0..3, row 3 holds through tick 46, ticks 47..50 step back 3..0;
	 * tick 51 gives -1 so nothing is drawn, and after 51 the image is dropped and the navigator
	 * starts.
	 */
	public final void update() {
		if (frameCounter < 4)
			frameIndex = frameCounter;
		if (frameCounter > 51) {
			splashImage = null;
			Navigator.getInstance().start();
		} else if (frameCounter > 46) {
			frameIndex = 4 - (frameCounter - 46);
		}
		// Screen size is re-read from the canvas every tick, so render fills the current canvas.
		GameScreen.setScreenWidth(GameMidlet.getCanvas().getWidth());
		GameScreen.setScreenHeight(GameMidlet.getCanvas().getHeight());
		frameCounter++;
	}

	public final void render(Graphics g) {
		g.setColor(0x00000000);
		g.fillRect(0, 0, GameScreen.getScreenWidth(), GameScreen.getScreenHeight());
		// Frames are 71x51 cells stacked vertically in the image; anchor 3 (HCENTER|VCENTER)
		// centers the cell on screen.
		if (splashImage != null && frameIndex >= 0)
			g.drawRegion(splashImage, 0, frameIndex * 51, 71,
					51, 0, GameScreen.getScreenWidth() >> 1, GameScreen.getScreenHeight() >> 1, 3);
	}

	public static final int getFrameCounter() {
		ensureInit();
		return frameCounter;
	}

	public static final void setFrameCounter(int i) {
		ensureInit();
		frameCounter = i;
	}

	public static final int getFrameIndex() {
		ensureInit();
		return frameIndex;
	}

	public static final void setFrameIndex(int i) {
		ensureInit();
		frameIndex = i;
	}

	public static final Image getSplashImage() {
		ensureInit();
		return splashImage;
	}

	public static final void setSplashImage(Image image) {
		ensureInit();
		splashImage = image;
	}

	/**
	 * Loads the splash image through ImageLoader, then passes null to ImageLoader.setCache.
	 */
	public static void initStatics() {
		ImageLoader.preload("/main.av");
		splashImage = ImageLoader.loadImage("lg");
		ImageLoader.setCache(null);
	}

	/**
	 * Resets counters, image and init flag, so a later ensureInit loads the image again.
	 */
	public static void cleanupStatics() {
		frameCounter = 0;
		frameIndex = 0;
		splashImage = null;
		initState = 0;
		initThread = null;
	}

	// Runs the static initializer once; other threads wait while it is running.
	public static void ensureInit() {
		try {
			if (initState == 2)
				return;
			if (initThread == Thread.currentThread())
				return;
			Class classLock = Loader.loadClass("bnzf.a.jn", -117, 0);
			synchronized (classLock) {
				if (initState == 1) {
					do {
						try {
							classLock.wait();
						} catch (InterruptedException interruptedexception) {
						}
					} while (initState == 1);
				}
				if (initState == 2)
					return;
				if (initState == 3)
					throw new Exception();
				initState = 1;
				initThread = Thread.currentThread();
			}
			try {
				initStatics();
			} catch (Exception exception) {
				initState = 3;
				exception.printStackTrace();
			}
			if (initState == 3) {
				synchronized (classLock) {
					initThread = null;
					classLock.notifyAll();
				}
				throw new RuntimeException();
			}
			synchronized (classLock) {
				initState = 2;
				classLock.notifyAll();
			}
			Loader.markInitialized(57, -117, 0);
			initThread = null;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static int frameCounter;
	private static int frameIndex;
	private static Image splashImage;
	public static int initState;
	public static Thread initThread;
}
