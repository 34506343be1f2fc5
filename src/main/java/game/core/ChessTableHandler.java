/*
 * Dispatches chess-table packets by message id to the chess screen, the Table helper and
 * GameScreen dialogs. Except for id 37, each message starts with a room byte and a table byte, and
 * the rest of the message is read only when isCurrentTable accepts them. Id 37 carries a list of
 * result records that go to CurrentTable. Ids 22, 23, 25 and 27 show an outcome message and then
 * call Table.finishGame. A static ChessTableScreen and the handler singleton are built by
 * staticInit, behind the initClass guard that the constructor and every accessor call first.
 */
package game.core;

import game.main.GameScreen;
import game.main.GameMidlet;
import runtime.Loader;

import java.util.Vector;

public final class ChessTableHandler implements PacketListener {
	
	/**
	 * Built by staticInit and nulled by cleanup; only the draw-offer case reads it, while the
	 * other cases go through ChessTableScreen.getInstance().
	 */
	private static ChessTableScreen screen;
	
	public static ChessTableHandler instance;
	
	// initialize static fields
	public static void staticInit(){
		screen = new ChessTableScreen();
		instance = new ChessTableHandler();
	}
	
	/**Creates a new instance of ChessTableHandler */
	public ChessTableHandler() {
		// When staticInit creates the singleton, this call runs on the initializing thread and
		// returns at once through the initThread check, so construction does not recurse.
		initClass();
	}

	/**
	 * Method to process any incoming message.
	 * @param message the recieved message
	 */
	public final void onMessage(Message message) {
		try {
			
			// Id 37 has no room/table header, so both stay -1 for it; for every other id the case
			// bodies below read only after these two bytes.
			byte roomId = -1, tableId = -1;
			if (message.id != 37) {
				roomId = message.reader().readByte();
				tableId = message.reader().readByte();
			}
			
			// Every other message is dropped unless isCurrentTable accepts its header bytes; 37
			// bypasses the check.
			if(Table.isCurrentTable(roomId, tableId) || message.id == 37) {
				switch (message.id) {
				
				case 21:
				{
					// Wire order for a move is player int, two position bytes, then a time int.
					int playerId = message.reader().readInt();
					byte first = message.reader().readByte();
					byte second = message.reader().readByte();
					int time = message.reader().readInt();
					ChessTableScreen.getInstance().applyMove(playerId, first, second, time);
					break;
				}
				case 22:{
					int winnerId = message.reader().readInt();
					byte first = message.reader().readByte();
					byte second = message.reader().readByte();
					// The winning move message has no time field, so -1 is passed as the time.
					ChessTableScreen.getInstance().applyMove(winnerId, first, second, -1);
					// When the winner id is not among the table's players, a fixed opponent label
					// is used instead of Table.nameOf.
					Entity winner = GameData.find(Table.getPlayers(), winnerId);
					ChessTableScreen.getInstance().showMessage(new StringBuffer(winner == null ? "Đối thủ" : Table.nameOf(winnerId)).append(" đã chiến thắng").toString());
					Table.finishGame();
					break;
				}
				case 23:{
					int loserId = message.reader().readInt();
					String text;
					// The text depends only on whether the reported loser id equals the local
					// player's id.
					if(loserId == GameMidlet.getGameData().id)text = "Bạn thua do hết giờ mà ko đánh";
					else text = "Bạn thắng do đối phương hết giờ mà ko đánh.";
					ChessTableScreen.getInstance().showMessage(text);
					Table.finishGame();
					break;
				}
				case 24:
				{ // xin hòa
					// Both the accept and decline actions act on the static screen, not on
					// ChessTableScreen.getInstance().
					ChessTableScreen offer = ChessTableHandler.screen;
					Vector options = new Vector();
					// Decline is added first, then accept.
					options.addElement(new BaseItem("Không", new DeclineDrawAction(offer)));
					options.addElement(new BaseItem("OK", new AcceptDrawAction(offer)));
					GameScreen.showMenuDialog("Đối thủ muốn xin hòa. bạn đồng ý hòa không?", options);
					break;
				}
				case 25:
				{ // kết quả hòa
					ChessTableScreen.getInstance().showMessage("Ván hòa.");
					Table.finishGame();
					break;
				}
				case 26:{
					// Only a notice is shown here; unlike the other outcome cases, finishGame is
					// not called.
					Table.showNotice("Đối thủ không đồng ý", 65, null);
					break;
				}
				case 27:
				{
					int loserId = message.reader().readInt();
					String text;
					if(loserId == GameMidlet.getGameData().id)text = "Bạn thua";
					else text = "Bạn thắng";
					ChessTableScreen.getInstance().showMessage(text);
					Table.finishGame();
					break;
				}
				case 37:
				{
					int size = message.reader().available();
					Vector entries = new Vector();
					// Each record is 13 bytes (a type byte and three ints), and records are read
					// until available() reports 0, so 26 remaining bytes yield two entries.
					while (size > 0) {
						ResultEntry entry = new ResultEntry();
						entry.type = message.reader().readByte();
						entry.playerId = message.reader().readInt();
						entry.score = message.reader().readInt();
						entry.coins = message.reader().readInt();
						entries.addElement(entry);
						size = message.reader().available();
					}
					CurrentTable.applyResults(entries);
					break;
				}
				case 20:
				{ // co danh thang
					byte gameKind = message.reader().readByte();
					int firstPlayer = message.reader().readInt();
					// The open dialog and menu items are cleared before the new game is started and
					// shown.
					GameScreen.closeDialog();
					GameScreen.getMenuItems().removeAllElements();
					ChessTableScreen.getInstance().startGame(firstPlayer, gameKind);
					ChessTableScreen.getInstance().show();
					break;
				}
				default:
				break;
				}
			}
		} catch (Exception e) {
			// A failed read or handler call ends handling of this message; anything already
			// applied before the failure stays applied.
			e.printStackTrace();
		}
	}
	
	/**Returns the static member screen */
	public static final ChessTableScreen getScreen(){
		// initClass runs first so that staticInit has filled the field before it is read.
		initClass();
		return screen;
	}
	
	/**@param screen value to assign to static member screen */
	public static final void setScreen(ChessTableScreen screen){
		initClass();
		ChessTableHandler.screen = screen;
	}
	
	/**Returns the static member instance */
	public static final ChessTableHandler getInstance(){
		initClass();
		return instance;
	}
	
	/**@param instance value to assign to static member instance */
	public static final void setInstance(ChessTableHandler instance){
		initClass();
		ChessTableHandler.instance = instance;
	}
	
	
	
	/**
	 * 0 means not started, 1 means staticInit is running, 2 means done, and 3 means failed;
	 * initThread is the thread running staticInit.
	 */
	public static int initState;
	public static Thread initThread;
	
	public static void initClass() {
		try {
			if(initState == 2) {
				return;
			}
			// A nested call from the initializing thread (for example, from the constructor)
			// returns here instead of waiting on itself.
			if(initThread == Thread.currentThread()) {
				return;
			}
			// The Class object returned by Loader is the monitor that waiting threads block on.
			Class lock = Loader.loadClass("bnzf.b.al", 0xffffff8b, 1);
			synchronized(lock) {
				// Other threads wait while initialization is in progress; an interrupt is ignored
				// and the state is checked again.
				while(initState == 1) {
					try{
						lock.wait(); 
					}catch (InterruptedException ignored) { }
				}
				if(initState == 2)
					return;
				// After a failed initialization, every later call throws here instead of retrying.
				if(initState == 3)
					throw new Exception();
				initState = 1;
				initThread = Thread.currentThread();
			}
			try {
				// staticInit runs outside the lock; state 1 plus initThread keep other threads
				// waiting while same-thread calls pass.
				staticInit();
			}
			catch(Exception exception){
				initState = 3;
				exception.printStackTrace();
			}
			if(initState == 3) {
				// Waiters are woken so they see state 3 and throw, too.
				synchronized(lock) {
					initThread = null;
					lock.notifyAll();
				}
				throw new RuntimeException();
			}
			synchronized(lock) {
				initState = 2;
				lock.notifyAll();
			}
			Loader.markInitialized(1, 0xffffff8b, 1);
			initThread = null;
		} catch (Throwable thrown) {
			// Any Throwable, including the checked Exception above, is rethrown unchanged through
			// sneakyThrow.
			throw sneakyThrow(thrown);
		}
	}
	public static void cleanup(){
		// Resetting the state to 0 makes the next initClass run staticInit again, which builds a
		// new screen and a new handler.
		screen = null;
		instance = null;
		initState = 0;
		initThread = null;
	}
	
	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased, so the cast does nothing at run time and the original Throwable propagates;
		// the return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
	
}
