/*
 * Plays a logo animation and then hands each update over to the screen manager. staticInit loads a
 * resource pack, takes the logo image from it and clears the resource cache. Each update call
 * advances a tick counter that picks the frame paint draws: frames 0 to 3 over the first four
 * ticks, frame 3 held until tick 46, and then a count back down. From tick 52 the logo is dropped
 * and the screen manager updates on every tick. The tick, frame and logo are static, so all
 * instances share them and only cleanup resets them.
 */
package game.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import game.main.GameScreen;
import runtime.Loader;

public final class SplashScreen extends Screen {

    /**
     * Counts update calls from 0 and drives both the frame choice and the hand-off at tick 52.
     */
    private static int tick;
    /**
     * The row of the 51-pixel-high frame strip to draw; a negative value means no logo is drawn.
     */
    private static int frame;
    /**
     * Loaded in staticInit and set to null once the animation ends.
     */
    private static Image logo;

    public static int initState;
    public static Thread initThread;
    public SplashScreen() {SplashScreen.ensureInit();
    }

    // Steps the logo animation, then releases the logo and updates the screen manager
    public final void update() {
        // Ticks 0..3 show frames 0..3, and frame 3 then stays until tick 46.
        if (SplashScreen.tick < 4) {
            SplashScreen.frame = SplashScreen.tick;
        }
        // From tick 52 the logo is released, and the screen manager updates on every following
        // tick.
        if (SplashScreen.tick > 51) {
            SplashScreen.logo = null;
            GameScreen.getScreenManager().update();
        } else if (SplashScreen.tick > 46) {
            SplashScreen.frame = 4 - (SplashScreen.tick - 46);
        }
        // The canvas size is copied on each tick, so paint always fills the current size.
        GameScreen.setWidth(GameScreen.getCanvas().getWidth());
        GameScreen.setHeight(GameScreen.getCanvas().getHeight());
        ++SplashScreen.tick;
    }

    public final void paint(final Graphics graphics) {
        // Color 0 is black; the whole screen is cleared on every paint.
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameScreen.width, GameScreen.height);
        // The logo is skipped when it is null after the hand-off or when the frame is negative at
        // the last step.
        if (SplashScreen.logo != null && SplashScreen.frame >= 0) {
            // Frames are 71x51, stacked vertically at y = frame*51; the anchor centers the logo.
            graphics.drawRegion(SplashScreen.logo, 0, SplashScreen.frame * 51, 71, 51, 0, GameScreen.width >> 1, GameScreen.height >> 1, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public static final int getTick() {SplashScreen.ensureInit();
        return SplashScreen.tick;
    }

    public static final void setTick(final int tick) {SplashScreen.ensureInit();
        SplashScreen.tick = tick;
    }

    public static final int getFrame() {SplashScreen.ensureInit();
        return SplashScreen.frame;
    }

    public static final void setFrame(final int frame) {SplashScreen.ensureInit();
        SplashScreen.frame = frame;
    }

    public static final Image getLogo() {SplashScreen.ensureInit();
        return SplashScreen.logo;
    }

    public static final void setLogo(final Image logo) {SplashScreen.ensureInit();
        SplashScreen.logo = logo;
    }

    /**
     * The pack is loaded before the logo is read from it, and the cache is cleared afterwards,
     * while this class keeps its own reference to the logo.
     */
    public static void staticInit() {
        Resources.load("/main.av");
        SplashScreen.logo = Resources.loadImage("lg");
        Resources.setCache(null);
    }

    // Runs staticInit once; other threads wait until it has finished
    public static void ensureInit() {
        Class<?> lock = null;
        try {
            if (initState == 2)
                return;
            if (initThread == Thread.currentThread())
                return;
            // Waiting threads and the initializing thread synchronize on this class object
            // obtained from Loader.
            lock = Loader.loadClass("bnzf.b.jn", -117, 1);
            synchronized (lock) {
                while (initState == 1) {
                    try {
                        lock.wait();
                    } catch (InterruptedException exception) {
                    }
                }
                if (initState == 2)
                    return;
                if (initState == 3)
                    throw new Exception();
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
                // The Screen superclass is initialized first inside the same guard, so an
                // Exception from it also sets state 3 for this class.
                Screen.ensureInit();
                staticInit();
            } catch (Exception e) {
                // After a failure, waiting threads are woken below, and every later call throws
                // until cleanup runs.
                initState = 3;
                e.printStackTrace();
            }
            if (initState == 3)
                synchronized (lock) {
                    initThread = null;
                    lock.notifyAll();
                    throw new RuntimeException();
                }
            synchronized (lock) {
                initState = 2;
                lock.notifyAll();
            }
            // Completion is reported to Loader before initThread is cleared.
            Loader.markInitialized(57, -117, 1);
            initThread = null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Restarts the animation at tick 0 and lets the next ensureInit load the logo again.
     */
    public static void cleanup() {
        tick = 0;
        frame = 0;
        logo = null;
        initState = 0;
        initThread = null;
    }

    /**
     * Throws the given throwable unchanged through an unchecked cast; the RuntimeException return
     * type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
