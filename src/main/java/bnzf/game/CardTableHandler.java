/*
 * Dispatches table packets by command number. Each packet's room and table bytes are read first
 * and checked against CurrentTable, then the command body is read field by field in a fixed order
 * and handed to the TableScreen singleton and CurrentTable. On the deal command (20), a packet is
 * sent back through the shared Session when CardUtil reports an instant win. The handler is a
 * lazily created singleton, and initClass lets one thread run staticInit while the others wait.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;
import java.util.Vector;

import runtime.Loader;

/**
 * Handles table packets. Each starts with the two table bytes room and table, and packets for any other
 * table are dropped.
 */
public final class CardTableHandler implements MessageHandler{
	/**
	 * Set only by staticInit. The instance initializer calls initClass, so building a handler
	 * first makes sure class setup has run; on the setup thread itself that call returns at once.
	 */
	public static CardTableHandler instance;{CardTableHandler.initClass();}
	
	public CardTableHandler(){
	}
	/**
	 * Fields must be read in exactly the order sent. A short or broken packet throws into the
	 * outer catch, which prints the trace and drops the rest, but UI calls already made in that
	 * branch stay done.
	 */
	public final void handleMessage(Packet msg) {
		try {
			byte room = msg.reader().readByte();
			byte table = msg.reader().readByte();
			// The room and table bytes are consumed before the check, which leaves the reader at
			// the start of the command body.
			if (!CurrentTable.matches(room, table)) {
				return;
			}
			if (msg.command == 21) {
				int seat = msg.reader().readInt();
				// The card count is one byte read just before the cards. For example, count 3 is
				// followed by three card bytes and then the remaining-count int.
				byte cards[] = new byte[msg.reader().readByte()];
				for (int i = 0; i < cards.length; i++) {
					cards[i] = msg.reader().readByte();
				}
				int remains = msg.reader().readInt();
				// The table is flagged as updated before playCards and refreshed after it.
				CurrentTable.setUpdated(true);
				TableScreen.getInstance().playCards(seat, cards, remains);
				CurrentTable.refresh();
			} else if (msg.command == 50) {
				TableScreen.getInstance().firstGame = false;
				TableScreen.getInstance().clearTable();
				// The seat and cards are optional for command 50. A packet that ends after the
				// table bytes only clears the table.
				if (msg.reader().available() > 0) {
					int seat = msg.reader().readInt();
					byte cards[] = new byte[msg.reader().readByte()];
					for (int i = 0; i < cards.length; i++) {
						cards[i] = msg.reader().readByte();
					}
					TableScreen.getInstance().showCards(seat, cards);
				}
			} else if (msg.command == 53) {
				int seat = msg.reader().readInt();
				byte cards[] = new byte[13];
				// Command 53 expects exactly 13 card bytes. If reading them fails, cards becomes
				// null, so the table is cleared without showing cards, but the seat message is
				// still shown.
				try {
					for (int i = 0; i < cards.length; i++) {
						cards[i] = msg.reader().readByte();
					}
				} catch (Exception e) {
					cards = null;
				}
				GameScreen.closeDialog();
				TableScreen.getInstance().clearTable();
				if (cards != null) {
					TableScreen.getInstance().showCards(seat, cards);
				}
				CurrentTable.showSeatMessage(seat, "Tới trắng");
			} else if (msg.command == 49) {
				int seat = msg.reader().readInt();
				int remain = msg.reader().readInt();
				boolean hasPutDown = msg.reader().readBoolean();
				TableScreen.getInstance().updatePlayer(seat, remain, hasPutDown);
			} else if (msg.command == 51) {
				int startSeat = msg.reader().readInt();
				byte cardCount = msg.reader().readByte();
				int score = msg.reader().readInt();
				int seat = msg.reader().readInt();
				TableScreen.getInstance().updateScore(startSeat, cardCount, score, seat);
			} else if (msg.command == 20) {

				byte mode = msg.reader().readByte();
				Vector cards = new Vector();
				for (int i = 0; i < 13; i++) {
					cards.addElement(new Card(msg.reader().readByte()));
				}
				int seat = msg.reader().readInt();

				GameScreen.closeDialog();
				CurrentTable.startGame();
				TableScreen.getInstance().dealCards(seat, mode, cards);

				// Checked after dealCards, using the firstGame flag that command 50 sets to false.
				// On a match, the same room and table are sent back.
				if (CardUtil.isInstantWin(cards, TableScreen.getInstance().firstGame)) {
					sendDenBai(room, table);
				}
			} else if (msg.command == 54) {
				String newAdminName = msg.reader().readUTF();
				TableScreen.getInstance().setAdmin(newAdminName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Both accessors run initClass first, so staticInit has created the instance before it is
	 * read.
	 */
	public static final CardTableHandler getInstance(){initClass();return instance;}public static final void setInstance(CardTableHandler var){initClass();instance=var;}
	public static void staticInit(){
		instance=new CardTableHandler();
	}

// Runs staticInit once; other threads wait on the class monitor until it is done.
public static void initClass(){try{if(initState==2)return;
if(initThread==Thread.currentThread())return;
Class c=Loader.loadClass("bnzf.a.kz",-117,0);
synchronized(c){while(initState==1)try{c.wait();}catch(InterruptedException ignored){}
if(initState==2)return;
// State 3 means an earlier staticInit failed, so later callers throw instead of retrying.
if(initState==3)throw new Exception();
initState=1;initThread=Thread.currentThread();}
try{staticInit();}
catch(Exception e){initState=3;e.printStackTrace();}
if(initState==3){synchronized(c){initThread=null;c.notifyAll();}
throw new RuntimeException();}
synchronized(c){initState=2;c.notifyAll();}
Loader.markInitialized(62,-117,0);initThread=null;}
catch(Throwable t){throw rethrow(t);}}
/**
 * Resets the state to 0, so the next accessor call runs staticInit again and creates a new
 * instance.
 */
public static void cleanup(){instance=null;initState=0;initThread=null;}

/**
 * 0 not started, 1 running, 2 done, 3 failed.
 */
public static int initState;
public static Thread initThread;

	/**
	 * Builds a command-53 packet carrying the room and table bytes, stores it in session.packet,
	 * then calls send.
	 */
	private void sendDenBai(byte room, byte table) {
		Session session = Session.getInstance();
		session.packet = new Packet((byte) 53);
		try {
			session.packet.writer().writeByte(room);
			session.packet.writer().writeByte(table);
		} catch (Exception e) {
		}
		session.send();
	}

	/**
	 * The unchecked generic cast lets initClass pass any Throwable on without declaring it.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
