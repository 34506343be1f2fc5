package bnzf.game;

import java.io.IOException;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import runtime.Loader;

/**
 * Background music. All state is static; the single instance only serves as the Runnable that
 * polls for queued clips every 50 ms.
 */
public final class hi implements Runnable {

    private static Thread musicThread;
    private static boolean playing;
    private static int volume;
    private static Player[] players;
    private static Player currentPlayer;
    private static int pendingIndex;
    private static hi instance;
    public static String introPath;
			public static int initState;
    public static Thread initThread;

    public hi() {
        initClass();
    }

    /**
     * Does anything only on the first call, while instance is still null. Only slot 0 of players
     * is filled, with the prefetched intro. The polling thread starts even if loading failed.
     */
    public static void startIntro() {
        initClass();
        if (instance == null) {
            players = new Player[2];
            try {
                players[0] = Manager.createPlayer(Loader.openResource("".getClass(), "/avatarintro2.mid", -117, 0), "audio/midi");
                players[0].prefetch();
            } catch (IOException error) {
                error.printStackTrace();
            } catch (MediaException error) {
                error.printStackTrace();
            }
            instance = new hi();
            hi.playing = true;
            hi.musicThread = new Thread(instance);
            hi.musicThread.start();
        }
    }

    public static void stopMusic() {
        initClass();
        if (hi.currentPlayer != null) {
            // 400 is Player.STARTED, so stop is only tried on a running player. The closed player
            // stays referenced, which is why applyVolume checks for CLOSED.
            if (hi.currentPlayer.getState() == 400) {
                try {
                    hi.currentPlayer.stop();
                } catch (MediaException error) {
                    error.printStackTrace();
                }
            }
            hi.currentPlayer.close();
        }
    }

    public static void playMusic(String filename) {
        initClass();
        stopMusic();
        try {
            hi.currentPlayer = Manager.createPlayer(Loader.openResource("".getClass(), filename, -117, 0), "audio/midi");
            // -1 makes the track loop indefinitely.
            hi.currentPlayer.setLoopCount(-1);
            // With volume 0 the player is created but not started, so a later applyVolume with a
            // positive level can start it.
            if (hi.volume > 0) {
                // Each volume step is 20 on the 0–100 control level, e.g. volume 3 gives level 60.
                hi.currentPlayer.start();
                ((VolumeControl) ((Controllable) hi.currentPlayer).getControl("VolumeControl")).setLevel(hi.volume * 20);
            }
        } catch (IOException error) {
            error.printStackTrace();
        } catch (MediaException error) {
            error.printStackTrace();
        }
    }

    public static void applyVolume(int level) {
        initClass();
        // State 0 is Player.CLOSED, and a closed player cannot be started again.
        if (hi.currentPlayer != null && hi.currentPlayer.getState() != 0) {
            try {
                if (level > 0) {
                    hi.currentPlayer.start();
                    ((VolumeControl) ((Controllable) hi.currentPlayer).getControl("VolumeControl")).setLevel(level * 20);
                } else {
                    hi.currentPlayer.stop();
                }
            } catch (MediaException error) {
                error.printStackTrace();
            }
        }
        // Stored even when no player is active, so the next playMusic starts at this level.
        hi.volume = level;
    }

    /**
     * Plays the clip queued in pendingIndex; -1 means nothing is queued. With volume 0 the request
     * is cleared without playing. A MediaException leaves it set, so it is retried on the next
     * tick. The loop ends once playing is false.
     */
    public final void run() {
        while (hi.playing) {
            if (pendingIndex > -1 && hi.pendingIndex < players.length && players[hi.pendingIndex] != null) {
                try {
                    if (hi.volume > 0) {
                        ((VolumeControl) ((Controllable) players[hi.pendingIndex]).getControl("VolumeControl")).setLevel(hi.volume * 20);
                        // Rewinds so a repeated request plays from the start.
                        players[hi.pendingIndex].setMediaTime(0L);
                        players[hi.pendingIndex].start();
                    }
                    hi.pendingIndex = -1;
                } catch (MediaException exception) {
                }
            }
            try {
                Thread.sleep(50L);
            } catch (InterruptedException exception) {
            }
        }
    }

    public static final Thread getMusicThread() {
        initClass();
        return musicThread;
    }

    public static final void setMusicThread(Thread musicThread) {
        initClass();
        hi.musicThread = musicThread;
    }

    public static final boolean isPlaying() {
        initClass();
        return playing;
    }

    public static final void setPlaying(boolean playing) {
        initClass();
        hi.playing = playing;
    }

    public static final int getVolume() {
        initClass();
        return volume;
    }

    public static final void setVolume(int volume) {
        initClass();
        hi.volume = volume;
    }

    public static final Player[] getPlayers() {
        initClass();
        return players;
    }

    public static final void setPlayers(Player[] players) {
        initClass();
        hi.players = players;
    }

    public static final Player getCurrentPlayer() {
        initClass();
        return currentPlayer;
    }

    public static final void setCurrentPlayer(Player currentPlayer) {
        initClass();
        hi.currentPlayer = currentPlayer;
    }

    public static final int getPendingIndex() {
        initClass();
        return pendingIndex;
    }

    public static final void setPendingIndex(int pendingIndex) {
        initClass();
        hi.pendingIndex = pendingIndex;
    }

    public static final hi getInstance() {
        initClass();
        return instance;
    }

    public static final void setInstance(hi instance) {
        initClass();
        hi.instance = instance;
    }

    public static final String getIntroPath() {
        initClass();
        return introPath;
    }

    public static final void setIntroPath(String introPath) {
        initClass();
        hi.introPath = introPath;
    }

    public static void initFields() {
        hi.pendingIndex = -1;
        hi.introPath = "/avatarintro2.mid";
    }

    /**
     * Lazy static setup. initState is 0 not started, 1 running, 2 done and 3 failed. The owning
     * thread returns early, so calls made while initFields runs do not block on themselves. Other
     * threads wait on the lock until the state leaves 1. After a failure every later call throws.
     */
    public static void initClass() {
        try {
            if (hi.initState == 2) {
                return;
            }
            if (hi.initThread == Thread.currentThread()) {
                return;
            }
            Class lockObject = Loader.loadClass("bnzf.a.hi", -117, 0);
            synchronized (lockObject) {
                while (hi.initState == 1) {
                    try {
                        lockObject.wait();
                    } catch (InterruptedException exception) {
                    }
                }
                if (hi.initState == 2) {
                    return;
                }
                if (hi.initState == 3) {
                    // Caught by the outer handler and rethrown unchanged.
                    throw new Exception();
                }
                hi.initState = 1;
                hi.initThread = Thread.currentThread();
            }
            try {
                initFields();
            } catch (Exception ex) {
                hi.initState = 3;
                ex.printStackTrace();
            }
            if (hi.initState == 3) {
                synchronized (lockObject) {
                    hi.initThread = null;
                    lockObject.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (lockObject) {
                hi.initState = 2;
                lockObject.notifyAll();
            }
            Loader.markInitialized(45, -117, 0);
            hi.initThread = null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets initState back to 0, so the next initClass runs initFields again and restores
     * pendingIndex to -1.
     */
    public static void resetFields() {
        hi.musicThread = null;
        hi.playing = false;
        hi.volume = 0;
        hi.players = null;
        hi.currentPlayer = null;
        hi.pendingIndex = 0;
        hi.instance = null;
        hi.introPath = null;
        hi.initState = 0;
        hi.initThread = null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
