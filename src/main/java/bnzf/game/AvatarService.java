package bnzf.game;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.GameScreen;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.rms.RecordStore;

public final class AvatarService implements Action {

	private static boolean loaded = false;
	public static boolean ready = false;

	
	/**
	 * Reads the first record of the store "vt" + parameterID.
	 * 
	 * @param parameterID
	 * @return the record, or null if it cannot be read
	 */
	public static byte[] readRecord(final String parameterID) {
		try {
			final RecordStore recordStoreReading = RecordStore.openRecordStore("vt" + parameterID, false);
			try {
				return recordStoreReading.getRecord(1);
			} finally {
				recordStoreReading.closeRecordStore();
			}
		} catch (Exception exception) {
			return null;
		}
	}

	public static void fetchServerAddress() {
		if(!loaded) {
			HttpConnection httpcon = null;
			InputStream instream = null;
			try {
				httpcon = (HttpConnection) Connector.open("http://game.example/srvip/avatar.txt");
				httpcon.setRequestMethod(HttpConnection.GET);
				httpcon.setRequestProperty("Content-Type", "//text plain");
				httpcon.setRequestProperty("Connection", "close");
				if (httpcon.getResponseCode() == HttpConnection.HTTP_OK) {
					String str = "";
					instream = httpcon.openInputStream();
					int len = (int) httpcon.getLength();
					if(len != -1) {
						final byte[] buffer = new byte[len];
						new DataInputStream(instream).readFully(buffer);
						str = new String(buffer).trim();
					}
					// write to Rms
					byte[] data = str.getBytes();
					RecordStore recordStoreSave;
					try {
						recordStoreSave = RecordStore.openRecordStore("vt" + "AVIP", true);
						try {
							if (recordStoreSave.getNumRecords() > 0) {
								recordStoreSave.setRecord(1, data, 0, data.length);
							} else {
								recordStoreSave.addRecord(data, 0, data.length);
							}
						} finally {
							recordStoreSave.closeRecordStore();
						}
					} catch (Exception e2) {
					}
					// Response has the form "ip:port"
					int pos = str.indexOf(":");
					String ip = str.substring(0, pos);
					String port = str.substring(pos + 1);
					// Kết nối uses it from now on, as the next start does.
					GameMidlet.setHost(ip);
					GameMidlet.setPort(Integer.parseInt(port));
					Network.getInstance().connect(ip, Integer.parseInt(port));
					loaded = true;
					return;
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			} finally {
				try {
					if (instream != null)
						instream.close();
					if (httpcon != null)
						httpcon.close();
				} catch (IOException exception) {
				}
			}
			GameScreen.showMessage("Kết nối thất bại. Xin kiểm tra đường truyền.");
		}
	}
	
	public static void showMessage(int status, String data, String uri) {
		if (GameScreen.getCurrentScreen() != GameScreen.getMessageScreen()) {
			GameScreen.getNotice().count++;
			boolean isDialog = false;
			for (int i = 0; i < GameScreen.getScreenStack().size(); i++) {
				ScreenLayer screen = (ScreenLayer) GameScreen.getScreenStack().elementAt(i);
				if (screen instanceof Dialog) {
					isDialog = true;
					break;
				}
			}
			if (!isDialog) {
				GameScreen.getScreenStack().addElement(GameScreen.getNotice());
			}
		}
		GameScreen.getMessageScreen().addMessage(status, data, uri);
	}

	/**
	 * Registration by SMS (from the login menu). Sending the SMS is not rebuilt: the stand-in
	 * answers failure, so "Đăng ký" runs the failure action.
	 */
	public void run() {
		Vector commands = new Vector();
		commands.addElement(new Command("Đóng", new CloseAction(this)));
		commands.addElement(new Command("Đăng ký", new RegisterFailAction(this)));
		GameScreen.showDialog("Đăng ký tài khoản bằng tin nhắn SMS?", commands);
	}

	/**
	 * @return the loaded
	 */
	public static final boolean getLoaded() {
		return loaded;
	}
	

	/**
	 * @param loaded
	 *            the loaded to set
	 */
	public static final void setLoaded(final boolean loaded) {
		AvatarService.loaded = loaded;
	}

	/**
	 * @return the ready
	 */
	public static final boolean getReady() {
		return ready;
	}
	

	/**
	 * @param ready
	 *            the ready to set
	 */
	public static final void setReady(final boolean ready) {
		AvatarService.ready = ready;
	}
}
