/*
 * Entry point of the application. The constructor runs initClass so the defaults exist, starts the
 * GameScreen canvas, may replace the server host and port with a stored "host:port" record, sets
 * the packet dispatcher as the network listener, shows the splash screen and starts the intro
 * music. startApp then puts the canvas on the display. Static fields hold the shared game data,
 * config and server settings. Every accessor runs initClass first, using the same four-state
 * guarded initialization as the card-table handler.
 */
package game.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import runtime.Loader;

import game.core.Action;
import game.core.Config;
import game.core.GameData;
import game.core.MusicPlayer;
import game.core.SplashScreen;
import game.core.Network;
import game.core.ServerConnector;
import game.core.PacketDispatcher;

public class GameMidlet extends MIDlet
{
    public static String host;
    public static int port;
    public static int maxGames;
    private static GameScreen canvas;
    public static GameMidlet instance;
    public static GameData gameData;
    public static Config config;
    
    public GameMidlet() {
        // Must come before config.volume is read below, because initStatics is what creates config
        // and gameData.
        initClass();
        // The instance is set, then the canvas is created and started. It appears on screen only
        // once startApp makes it current.
        GameMidlet.instance = this;
        (GameMidlet.canvas = new GameScreen()).start();
        // A missing record gives null, which keeps the defaults.
        final byte[] data = ServerConnector.readRecord("AVIP");
        final String stored = (data == null) ? null : new String(data);
        // Stored server address in the form host:port
        if (stored != null) {
            try {
                // Without a colon, indexOf gives -1 and substring throws, so both defaults stay.
                // For example, "h" changes nothing.
                final int index = stored.indexOf(":");
                final String hostText = stored.substring(0, index);
                final String portText = stored.substring(index + 1);
                GameMidlet.host = hostText;
                // host is set before the port is parsed. A bad port leaves the new host in
                // place with the default port.
                GameMidlet.port = Integer.parseInt(portText);
            }
            catch (Exception ex) {}
        }
        // The dispatcher becomes the network listener before the splash screen starts.
        Network.getInstance().setListener(PacketDispatcher.getInstance());
        GameScreen.setScreen(new SplashScreen());
        MusicPlayer.applyVolume(config.volume);
        MusicPlayer.startIntro();
        MusicPlayer.playSound(0);
    }
    
    /**
     * Ends through the static instance, whatever unconditional says.
     */
    public void destroyApp(final boolean unconditional) throws javax.microedition.midlet.MIDletStateChangeException {
        GameMidlet.instance.notifyDestroyed();
    }
    
    /**
     * Nothing is released or stopped on pause.
     */
    protected void pauseApp() {
    }
    
    /**
     * The platform may call this again after a pause. Each call puts the same canvas back on the
     * display.
     */
    protected void startApp() {
        Display.getDisplay(this).setCurrent(GameMidlet.canvas);
    }
    
    /**
     * Each call starts a new thread that runs a NetworkTask with these four arguments, and returns
     * without waiting for it.
     */
    public static void runInBackground(final String target, final String name, final Action command, final Action command2) {
        initClass();
        new Thread(new NetworkTask(target, name, command, command2)).start();
    }
    
    /**
     * Each getter and setter runs initClass first. Without it, a value set before initialization
     * would later be overwritten by the initStatics defaults.
     */
    public static final String getHost() {
        initClass();
        return GameMidlet.host;
    }
    
    public static final void setHost(final String host) {
        initClass();
        GameMidlet.host = host;
    }
    
    public static final int getPort() {
        initClass();
        return GameMidlet.port;
    }
    
    public static final void setPort(final int port) {
        initClass();
        GameMidlet.port = port;
    }
    
    public static final int getMaxGames() {
        initClass();
        return GameMidlet.maxGames;
    }
    
    public static final void setMaxGames(final int maxGames) {
        initClass();
        GameMidlet.maxGames = maxGames;
    }
    
    public static final GameScreen getCanvas() {
        initClass();
        return GameMidlet.canvas;
    }
    
    public static final void setCanvas(final GameScreen canvas) {
        initClass();
        GameMidlet.canvas = canvas;
    }
    
    public static final GameMidlet getInstance() {
        initClass();
        return GameMidlet.instance;
    }
    
    public static final void setInstance(final GameMidlet instance) {
        initClass();
        GameMidlet.instance = instance;
    }
    
    public static final GameData getGameData() {
        initClass();
        return GameMidlet.gameData;
    }
    
    public static final void setGameData(final GameData gameData) {
        initClass();
        GameMidlet.gameData = gameData;
    }
    
    public static final Config getConfig() {
        initClass();
        return GameMidlet.config;
    }
    
    public static final void setConfig(final Config config) {
        initClass();
        GameMidlet.config = config;
    }
    
    /**
     * Defaults only. The constructor may replace host and port with a stored "host:port" value,
     * for example "h:1234" gives port 1234.
     */
    public static void initStatics() {
        GameMidlet.host = "203.0.113.10";
        GameMidlet.port = 19128;
        GameMidlet.maxGames = 8;
        // Each run of initStatics replaces any earlier GameData and Config with fresh objects.
        GameMidlet.gameData = new GameData();
        GameMidlet.config = new Config();
    }
    
    public static int initState;
    public static Thread initThread;
    
    /**
     * Clears every field and sets state 0. The next initClass restores the defaults, but canvas
     * and instance stay null until a new GameMidlet is built.
     */
    public static void cleanup() {
        GameMidlet.host = null;
        GameMidlet.port = 0;
        GameMidlet.maxGames = 0;
        GameMidlet.canvas = null;
        GameMidlet.instance = null;
        GameMidlet.gameData = null;
        GameMidlet.config = null;
        GameMidlet.initState = 0;
        GameMidlet.initThread = null;
    }
    
    // States: 0 = not started, 1 = running, 2 = done, 3 = failed
    public static void initClass() {
        try {
            if (GameMidlet.initState == 2) {
                return;
            }
            // The initializing thread re-entering through an accessor returns at once, rather than
            // waiting on itself.
            if (GameMidlet.initThread == Thread.currentThread()) {
                return;
            }
            final Class clazz = Loader.loadClass("bnzf.b.main.GameMidlet", -117, 1);
            synchronized (clazz) {
                // Interrupts are ignored. A waiter leaves only after the running thread sets state
                // 2 or 3.
                while (GameMidlet.initState == 1) {
                    try {
                        clazz.wait();
                    }
                    catch (InterruptedException ex) {}
                }
                if (GameMidlet.initState == 2) {
                    return;
                }
                if (GameMidlet.initState == 3) {
                    // A failed earlier run makes every later call fail until cleanup resets the
                    // state.
                    throw new Exception();
                }
                GameMidlet.initState = 1;
                GameMidlet.initThread = Thread.currentThread();
            }
            try {
                // Runs outside the lock, so concurrent callers block in the wait loop until it
                // ends.
                initStatics();
            }
            catch (Exception ex2) {
                GameMidlet.initState = 3;
                ex2.printStackTrace();
            }
            // Waiters are woken so they see state 3 and fail as well.
            if (GameMidlet.initState == 3) {
                synchronized (clazz) {
                    GameMidlet.initThread = null;
                    clazz.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (clazz) {
                GameMidlet.initState = 2;
                clazz.notifyAll();
            }
            Loader.markInitialized(68, -117, 1);
            GameMidlet.initThread = null;
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // exceptions pass out unchanged.
        throw (T) thrown;
    }
}
