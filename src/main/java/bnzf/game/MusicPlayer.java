/*
 * Plays game music through the MIDP media API from shared static state: one looping background
 * track in currentPlayer, and clips in a players array that a background thread starts on request.
 * startIntro loads the intro into slot 0 and starts that thread once. run then polls every 50 ms
 * for a pendingIndex set through setPendingIndex and plays that clip from its start. playMusic
 * swaps the looping track, and applyVolume starts, adjusts or pauses it; both multiply the stored
 * volume step by 20 for VolumeControl. The constructor, getters, setters and player methods call
 * initClass first, which runs initFields once across threads.
 */
package bnzf.game;

import java.io.IOException;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import runtime.Loader;

public final class MusicPlayer implements Runnable {

    private static Thread musicThread;
    /**
     * Loop flag for run; clearing it through setPlaying lets the music thread leave its loop
     * within one 50 ms sleep.
     */
    private static boolean playing;
    /**
     * Volume step, where 0 means silent and each step is 20 on the VolumeControl scale, so a step
     * of 3 gives level 60.
     */
    private static int volume;
    private static Player[] players;
    private static Player currentPlayer;
    /**
     * Index of the clip for run to start next, or -1 for none; initFields sets it to -1.
     */
    private static int pendingIndex;
    private static MusicPlayer instance;
    public static String introPath;
			/**
			 * Progress of initClass: 0 not started, 1 running, 2 done, 3 failed.
			 */
			public static int initState;
    public static Thread initThread;

    public MusicPlayer() {
        initClass();
    }

    public static void startIntro() {
        initClass();
        // The instance check makes repeated calls do nothing, so only one music thread is started.
        if (instance == null) {
            players = new Player[2];
            // If loading fails, slot 0 stays null, and run ignores a pending index that points at
            // a null slot.
            try {
                players[0] = Manager.createPlayer(Loader.openResource("".getClass(), "/avatarintro2.mid", -117, 0), "audio/midi");
                players[0].prefetch();
            } catch (IOException error) {
                error.printStackTrace();
            } catch (MediaException error) {
                error.printStackTrace();
            }
            instance = new MusicPlayer();
            // playing is set before the thread starts, so its first loop test passes.
            MusicPlayer.playing = true;
            MusicPlayer.musicThread = new Thread(instance);
            MusicPlayer.musicThread.start();
        }
    }

    public static void stopMusic() {
        initClass();
        if (MusicPlayer.currentPlayer != null) {
            // Stop is only tried on a running player. The closed player stays referenced, which is
            // why applyVolume checks for CLOSED.
            if (MusicPlayer.currentPlayer.getState() == Player.STARTED) {
                try {
                    MusicPlayer.currentPlayer.stop();
                } catch (MediaException error) {
                    error.printStackTrace();
                }
            }
            MusicPlayer.currentPlayer.close();
        }
    }

    /**
     * Closes the old track first, then creates one that loops forever (loop count -1) and starts
     * only when volume is above 0. At volume 0 it stays unstarted until applyVolume gets a
     * positive level. If creation fails, currentPlayer still points at the closed previous player.
     */
    public static void playMusic(String filename) {
        initClass();
        stopMusic();
        try {
            MusicPlayer.currentPlayer = Manager.createPlayer(Loader.openResource("".getClass(), filename, -117, 0), "audio/midi");
            MusicPlayer.currentPlayer.setLoopCount(-1);
            if (MusicPlayer.volume > 0) {
                // The level is set after start; a volume step of 2 gives 40.
                MusicPlayer.currentPlayer.start();
                ((VolumeControl) ((Controllable) MusicPlayer.currentPlayer).getControl("VolumeControl")).setLevel(MusicPlayer.volume * 20);
            }
        } catch (IOException error) {
            error.printStackTrace();
        } catch (MediaException error) {
            error.printStackTrace();
        }
    }

    /**
     * A level of 0 or less pauses the track with stop, so a later positive level resumes it
     * through start. The level is stored even when there is no usable player, so the next
     * playMusic uses it.
     */
    public static void applyVolume(int level) {
        initClass();
        // A closed player cannot be started again.
        if (MusicPlayer.currentPlayer != null && MusicPlayer.currentPlayer.getState() != Player.CLOSED) {
            try {
                if (level > 0) {
                    MusicPlayer.currentPlayer.start();
                    ((VolumeControl) ((Controllable) MusicPlayer.currentPlayer).getControl("VolumeControl")).setLevel(level * 20);
                } else {
                    MusicPlayer.currentPlayer.stop();
                }
            } catch (MediaException error) {
                error.printStackTrace();
            }
        }
        MusicPlayer.volume = level;
    }

    /**
     * A valid pendingIndex is cleared only after an attempt that throws no MediaException, so a
     * failing clip is retried on every tick. At volume 0 the request is cleared without playing
     * anything.
     */
    public final void run() {
        while (MusicPlayer.playing) {
            if (pendingIndex > -1 && MusicPlayer.pendingIndex < players.length && players[MusicPlayer.pendingIndex] != null) {
                try {
                    if (MusicPlayer.volume > 0) {
                        ((VolumeControl) ((Controllable) players[MusicPlayer.pendingIndex]).getControl("VolumeControl")).setLevel(MusicPlayer.volume * 20);
                        // Rewinding lets a clip that has already finished be played again.
                        players[MusicPlayer.pendingIndex].setMediaTime(0L);
                        players[MusicPlayer.pendingIndex].start();
                    }
                    MusicPlayer.pendingIndex = -1;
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
        MusicPlayer.musicThread = musicThread;
    }

    public static final boolean isPlaying() {
        initClass();
        return playing;
    }

    public static final void setPlaying(boolean playing) {
        initClass();
        MusicPlayer.playing = playing;
    }

    public static final int getVolume() {
        initClass();
        return volume;
    }

    public static final void setVolume(int volume) {
        initClass();
        MusicPlayer.volume = volume;
    }

    public static final Player[] getPlayers() {
        initClass();
        return players;
    }

    public static final void setPlayers(Player[] players) {
        initClass();
        MusicPlayer.players = players;
    }

    public static final Player getCurrentPlayer() {
        initClass();
        return currentPlayer;
    }

    public static final void setCurrentPlayer(Player currentPlayer) {
        initClass();
        MusicPlayer.currentPlayer = currentPlayer;
    }

    public static final int getPendingIndex() {
        initClass();
        return pendingIndex;
    }

    public static final void setPendingIndex(int pendingIndex) {
        initClass();
        MusicPlayer.pendingIndex = pendingIndex;
    }

    public static final MusicPlayer getInstance() {
        initClass();
        return instance;
    }

    public static final void setInstance(MusicPlayer instance) {
        initClass();
        MusicPlayer.instance = instance;
    }

    public static final String getIntroPath() {
        initClass();
        return introPath;
    }

    public static final void setIntroPath(String introPath) {
        initClass();
        MusicPlayer.introPath = introPath;
    }

    public static void initFields() {
        MusicPlayer.pendingIndex = -1;
        MusicPlayer.introPath = "/avatarintro2.mid";
    }

    /**
     * Locks on a class loaded by name. Other threads wait while the state is 1, and a reentrant
     * call from the initializing thread returns at once. After a failure, state 3 makes every
     * later call throw.
     */
    public static void initClass() {
        try {
            if (MusicPlayer.initState == 2) {
                return;
            }
            if (MusicPlayer.initThread == Thread.currentThread()) {
                return;
            }
            Class lockObject = Loader.loadClass("bnzf.a.hi", -117, 0);
            synchronized (lockObject) {
                while (MusicPlayer.initState == 1) {
                    try {
                        lockObject.wait();
                    } catch (InterruptedException exception) {
                    }
                }
                if (MusicPlayer.initState == 2) {
                    return;
                }
                if (MusicPlayer.initState == 3) {
                    // Thrown inside the try, so the catch at the end rethrows it unchanged.
                    throw new Exception();
                }
                MusicPlayer.initState = 1;
                MusicPlayer.initThread = Thread.currentThread();
            }
            try {
                initFields();
            } catch (Exception ex) {
                MusicPlayer.initState = 3;
                ex.printStackTrace();
            }
            // Waiters are woken so they see state 3 and throw as well. initThread is cleared so
            // this thread also hits the state 3 check next time.
            if (MusicPlayer.initState == 3) {
                synchronized (lockObject) {
                    MusicPlayer.initThread = null;
                    lockObject.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (lockObject) {
                MusicPlayer.initState = 2;
                lockObject.notifyAll();
            }
            Loader.markInitialized(45, -117, 0);
            MusicPlayer.initThread = null;
        } catch (Throwable undeclared) {
            // rethrow throws the original throwable unchanged; its RuntimeException return type
            // only lets this line be written as a throw.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns every field to its zero value, including initState 0, so the next initClass call
     * runs initFields again; until then pendingIndex is 0 rather than -1.
     */
    public static void resetFields() {
        MusicPlayer.musicThread = null;
        MusicPlayer.playing = false;
        MusicPlayer.volume = 0;
        MusicPlayer.players = null;
        MusicPlayer.currentPlayer = null;
        MusicPlayer.pendingIndex = 0;
        MusicPlayer.instance = null;
        MusicPlayer.introPath = null;
        MusicPlayer.initState = 0;
        MusicPlayer.initThread = null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
