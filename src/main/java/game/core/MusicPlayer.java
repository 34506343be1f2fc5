/*
 * Plays looping MIDI background music and short sound effects through the Mobile Media API. Each
 * playMusic call first has stopMusic close the old background Player and then builds a new one.
 * Sound effects are prefetched into the sounds array and started by a worker thread that polls
 * pendingSound every 50 ms. The shared volume is multiplied by 20 for VolumeControl, so a stored 3
 * becomes level 60. startIntro must run first because it creates the array that run reads.
 */
package game.core;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import runtime.Loader;

public final class MusicPlayer implements Runnable {
	private static Thread thread;
	private static boolean running;
	private static int volume;
	private static Player[] sounds;
	private static Player music;
	// index of the sound the worker thread plays next, -1 for none
	private static int pendingSound = -1;
	private static MusicPlayer instance;
	public static String intro = "/avatarintro2.mid";

	/**
	 * The instance guard makes this run only once. A failed resource load is only printed, and the
	 * worker thread still starts.
	 */
	public static void startIntro() {
		if (instance == null) {
			sounds = new Player[2];
			try {
				sounds[0] = Manager.createPlayer(Loader.openResource("".getClass(), "/avatarintro2.mid", -117, 1), "audio/midi");
				sounds[0].prefetch();
			} catch (IOException ex) {
				ex.printStackTrace();
			} catch (MediaException ex) {
				ex.printStackTrace();
			}
			instance = new MusicPlayer();
			running = true;
			MusicPlayer.thread = new Thread(instance);
			MusicPlayer.thread.start();
		}
	}

	public static void stopMusic() {
		if (music != null) {
			// Only a started player is stopped before it is closed.
			if (music.getState() == Player.STARTED) {
				try {
					music.stop();
				} catch (MediaException ex) {
					ex.printStackTrace();
				}
			}
			music.close();
		}
	}

	public static void playMusic(String theme) {
		stopMusic();
		try {
			// The player is created and set to loop forever even when muted, so applyVolume can
			// start it later.
			music = Manager.createPlayer(Loader.openResource("".getClass(), theme, -117, 1), "audio/midi");
			music.setLoopCount(-1);
			// A zero or negative volume leaves the new player unstarted.
			if (volume <= 0) {
				return;
			}
			music.start();
			((VolumeControl) music.getControl("VolumeControl")).setLevel(volume * 20);
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}

	}

	public static void applyVolume(int vol)
	{
		// A player already closed by stopMusic is not restarted. The level is stored either way for
		// later music and sounds.
		if (music != null && music.getState() != Player.CLOSED) {
				try {
					if (vol > 0) {
						music.start();
						((VolumeControl) music.getControl("VolumeControl")).setLevel(vol * 20);
					} else {
						music.stop();
					}
				} catch (MediaException ex) {
					ex.printStackTrace();
				}
			}
		volume = vol;
	}

	public static void playSound(int index) {
		pendingSound = index;
	}

	public final void run() {
		while (running) {
			// The range check skips -1, any index past the array and an unloaded slot. The request is cleared even
			// when muted, so a sound asked for at zero volume is dropped rather than delayed.
			if (pendingSound > -1 && pendingSound < sounds.length && sounds[pendingSound] != null) {
				try {
					if (volume > 0) {
						((VolumeControl) sounds[pendingSound].getControl("VolumeControl")).setLevel(volume * 20);
						// Rewinding lets the same prefetched player replay from the start.
						sounds[pendingSound].setMediaTime(0L);
						sounds[pendingSound].start();
					}
					pendingSound = -1;
				} catch (MediaException ex) {
				}
			}
			try {
				Thread.sleep(50L);
			} catch (InterruptedException ex) {
			}
		}
	}
}
