package bnzf.game.main;

import runtime.Loader;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import bnzf.game.Action;
import bnzf.game.Config;
import bnzf.game.GameData;
import bnzf.game.AvatarService;
import bnzf.game.MusicPlayer;
import bnzf.game.SplashScreen;
import bnzf.game.Network;
import bnzf.game.PacketRouter;

public class GameMidlet extends MIDlet {
	/**
	 * initClass has to run before the saved address is applied. A later lazy staticInit would
	 * overwrite host and port with the defaults.
	 */
	public GameMidlet() {
		initClass();
		instance = this;
		canvas = new GameScreen();
		canvas.start();
				
		// A saved "host:port" record overrides the default server address.
		byte[] record = AvatarService.readRecord("AVIP");
		String address =record == null ? null : new String(record);
		if (address != null) {
			try {
				int colon = address.indexOf(":");
				String host = address.substring(0, colon);
				String port = address.substring(colon + 1);
				GameMidlet.host = host;
				GameMidlet.port = Integer.parseInt(port);				
			} catch (Exception e) {
			}
		}
		Network.getInstance().setup(PacketRouter.getInstance());
		// The splash comes first; it starts the navigator, which shows the main menu.
		GameScreen.setScreen(new SplashScreen());
		// The intro plays at the saved volume (silent at 0).
		MusicPlayer.startIntro();
		MusicPlayer.applyVolume(config.volume);
		MusicPlayer.setPendingIndex(0);
	}

	public void destroyApp(boolean unconditional) {
		// Always ends the MIDlet, whatever the value of unconditional.
		instance.notifyDestroyed();
	}

	protected void pauseApp() {
	}

	protected void startApp() {
		// Shows the same screen on the first start and after every resume.
		Display.getDisplay(this).setCurrent(canvas);
	}

	public static void startTask(String loadingText, String title,
			Action task, Action onReturn) {
		initClass();
		// Every call starts a new thread, so the task runs off the UI thread.
		new Thread(new NetworkTask(loadingText, title, task, onReturn)).start();
	}

	/**
	 * Holds the server host. The default comes from staticInit and may be replaced by the saved
	 * address.
	 */
	public static String host;
	public static final String getHost(){GameMidlet.initClass();return host;}public static final void setHost(String var){GameMidlet.initClass();host=var;}
	
	public static int port;
	public static final int getPort(){GameMidlet.initClass();return port;}public static final void setPort(int var){GameMidlet.initClass();port=var;}
	public static int maxPlayers;
	public static final int getMaxPlayers(){GameMidlet.initClass();return maxPlayers;}public static final void setMaxPlayers(int var){GameMidlet.initClass();maxPlayers=var;}
	
	private static GameScreen canvas;
	public static final GameScreen getCanvas(){GameMidlet.initClass();return canvas;}public static final void setCanvas(GameScreen var){GameMidlet.initClass();canvas=var;}
	
	public static GameMidlet instance;
	public static final GameMidlet getInstance(){GameMidlet.initClass();return instance;}public static final void setInstance(GameMidlet var){GameMidlet.initClass();instance=var;}

	public static GameData gameData;
	public static final GameData getGameData(){GameMidlet.initClass();return gameData;}public static final void setGameData(GameData var){GameMidlet.initClass();gameData=var;}
	public static Config config;
	public static final Config getConfig(){GameMidlet.initClass();return config;}public static final void setConfig(Config var){GameMidlet.initClass();config=var;}

	public static void staticInit(){
	host="203.0.113.1";
	port=19128;
	maxPlayers=8;
	gameData=new GameData();
	config=new Config();
	}
	// Runs staticInit once; other threads wait on the class monitor until it is done.
	public static void initClass(){try{if(initState==2)return;
	// A nested call from the initializing thread returns at once, before the defaults are all set.
	if(initThread==Thread.currentThread())return;
	Class c=Loader.loadClass("bnzf.a.main.GameMidlet",-117,0);
	synchronized(c){while(initState==1)try{c.wait();}catch(InterruptedException ignored){}
	if(initState==2)return;
	// An earlier failed initialization makes every later access throw until cleanup runs.
	if(initState==3)throw new Exception();
	initState=1;initThread=Thread.currentThread();}
	try{staticInit();}
	catch(Exception e){initState=3;e.printStackTrace();}
	if(initState==3){synchronized(c){initThread=null;c.notifyAll();}
	throw new RuntimeException();}
	synchronized(c){initState=2;c.notifyAll();}
	Loader.markInitialized(68,-117,0);initThread=null;}
	catch(Throwable t){throw rethrow(t);}}
	/**
	 * Resets every field to zero or null and the state to 0, so the next access runs staticInit
	 * again.
	 */
	public static void cleanup(){host=null;port=0;maxPlayers=0;canvas=null;instance=null;gameData=null;config=null;initState=0;initThread=null;}

	public static int initState;
	public static Thread initThread;

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
