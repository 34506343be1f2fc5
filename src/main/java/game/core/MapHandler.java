/*
 * Decodes map packets by message id and applies them to the map screen from
 * GameScreen.getMapScreen() or to WorldScreen's static player operations. Each case reads its
 * fields in wire order. A player record is an int id, a UTF name, a byte item count followed by
 * that many short item ids, then short x and y; the list form adds a level byte. Ids with no case
 * fall through the switch and are ignored. The singleton is built by staticInit, behind the same
 * initClass guard that the constructor and accessors call.
 */
package game.core;

import game.main.GameScreen;
import runtime.Loader;

import java.util.Vector;

public final class MapHandler implements PacketListener {
	
	public static MapHandler instance;
	
	// initialize static fields
	public static void staticInit(){
		instance = new MapHandler();
	}

	/**Creates a new instance of MapHandler */
	public MapHandler() {
		initClass();
	}

	/**
	 * Method to process any incoming message.
	 * @param message the recieved message
	 */
	public final void onMessage(Message message) {
		
		try {
			switch (message.id) {
				case 51:
				{ // them player di chuyen
					GameData player = new GameData();
					player.id = message.reader().readInt();
					player.setName(message.reader().readUTF());
					byte itemCount = message.reader().readByte();
					// A zero or negative count byte leaves this loop unrun, so no items are added.
					for(int i=0; i<itemCount; i++) {
						short itemId = message.reader().readShort();
						player.addItem(new Item(itemId));
					}
					// Unlike the list records, a single added player carries no level byte.
					player.x = message.reader().readShort();
					player.y = message.reader().readShort();
					GameScreen.getMapScreen().addPlayer(player);
					break;
				}
				case 50:
				{ // danh sach player di chuyen trong map
					byte mapId = message.reader().readByte();
					byte playerIndex = message.reader().readByte();
					short type=0;
					short exp=0;
					Vector<GameData> players = new Vector<GameData>();
					// -1 and -2 mean no list body follows: type and exp stay 0, and an empty
					// vector is passed on.
					if(playerIndex!=-1 && playerIndex!=-2) {
						type = message.reader().readShort();
						exp = message.reader().readShort();
						byte size = message.reader().readByte();
						for(int i=0; i<size; i++) {
							GameData player = new GameData();
							player.id = message.reader().readInt();
							player.setName(message.reader().readUTF());
							byte itemCount = message.reader().readByte();
							
							for(int j=0; j<itemCount; j++) {
								short itemId = message.reader().readShort();
								player.addItem(new Item(itemId));
							}

							player.x = message.reader().readShort();
							player.y = message.reader().readShort();
							player.level = message.reader().readByte();
							players.addElement(player);
						}
					}
					// In board states 15, 16 and 17, the map screen is cleared before the list is
					// set and the dialog is closed afterwards; in any other state the list is set
					// without clearing.
					if(Board.getState()==15 || Board.getState()==16 || Board.getState()==17) {
						Inventory.getInstance();
						GameScreen.getMapScreen().clear();
						GameScreen.getMapScreen().setPlayers(mapId, playerIndex, players);
						GameScreen.closeDialog();
					} else
					GameScreen.getMapScreen().setPlayers(mapId, playerIndex, players);
					break;
				}
				case 53:
				{
					int playerId = message.reader().readInt();
					WorldScreen.removePlayer(playerId);
					break;
				}
				case 57:
				{
					// Java evaluates arguments from left to right, so the int is read before the
					// byte, as the wire order needs.
					WorldScreen.setPlayerStatus(message.reader().readInt(), message.reader().readByte());
					break;
				}
				case -38:
				{
					short itemId =  message.reader().readShort();
					int zoneCount = 0;
					// Item id -1 has no zone count following it, so zoneCount stays 0.
					if(itemId!=-1) zoneCount = message.reader().readInt();
					WorldScreen.setItem(itemId, zoneCount);
					break;
				}
				case 54:
				{
					GameData player = new GameData();
					player.id = message.reader().readInt();
					player.x = message.reader().readShort();
					player.y = message.reader().readShort();
					player.status = message.reader().readByte();
					WorldScreen.movePlayer(player);
					break;
				}
				case 55:
				{
					// Left-to-right argument evaluation reads the player int before the UTF chat
					// text.
					WorldScreen.showChat(message.reader().readInt(), message.reader().readUTF());
					break;
				}
				case 59:
				{
					int playerId = message.reader().readInt();
					int zone = message.reader().readInt();
					short itemId =  message.reader().readShort();
					String text = "";
					// Only item id -1 is followed by a UTF text; for other ids nothing is read,
					// and an empty text is passed.
					if(itemId==-1) text = message.reader().readUTF();
					GameScreen.getMapScreen().updatePlayerItem(playerId, zone, itemId, text);
					break;
				}
				case 58:
				{
					int playerId = message.reader().readInt();
					int zone = message.reader().readInt();
					short itemId =  message.reader().readShort();
					String text = "";
					if(itemId==-1) text = message.reader().readUTF();
                                        
					// zoneCount and group come after the optional text, so they must be read after
					// it.
					int zoneCount =  message.reader().readInt();
					byte group =  message.reader().readByte();
					GameScreen.getMapScreen().updatePlayerZone(playerId, zone, itemId, text, zoneCount, group);
					break;
				}
				case 60:
				{
					int[] mapIds = null;
					byte size = message.reader().readByte();
					// A negative count makes new int[size] throw NegativeArraySizeException, and
					// the catch below prints it, so setMapIds and closeDialog are skipped.
					mapIds = new int[size];
					for(int i=0; i<size; i++) {
						// Each map id is one byte on the wire and is widened to int.
						mapIds[i] = message.reader().readByte();
					}				
					GameScreen.getMapScreen().setMapIds(mapIds);
					GameScreen.closeDialog();
					break;
				}
			}
		
		} catch (Exception e) {
			// A failed read ends handling of this message; effects from earlier steps of the same
			// case remain.
			e.printStackTrace();
		}
	}
	
	/**Returns the static member instance */
	public static final MapHandler getInstance(){
		initClass();
		return instance;
	}
	
	/**@param instance value to assign to static member instance */
	public static final void setInstance(MapHandler instance){
		initClass();
		MapHandler.instance = instance;
	}
	
	
	
	public static int initState;
	public static Thread initThread;
	
	/**
	 * Same once-only static initialization protocol as in ChessTableHandler.initClass.
	 */
	public static void initClass() {
		try {
			if(initState == 2) {
				return;
			}
			// When staticInit runs new MapHandler(), the constructor's call comes back here on the
			// same thread and returns at once.
			if(initThread == Thread.currentThread()) {
				return;
			}
			Class lock = Loader.loadClass("bnzf.b.ax", 0xffffff8b, 1);
			synchronized(lock) {
				while(initState == 1) {
					try{
						lock.wait(); 
					}catch (InterruptedException ignored) { }
				}
				if(initState == 2)
					return;
				if(initState == 3)
					throw new Exception();
				initState = 1;
				initThread = Thread.currentThread();
			}
			try {
				staticInit();
			}
			catch(Exception exception){
				initState = 3;
				exception.printStackTrace();
			}
			if(initState == 3) {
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
			Loader.markInitialized(5, 0xffffff8b, 1);
			initThread = null;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	public static void cleanup(){
		// Resetting the state to 0 lets the next initClass build a new singleton.
		instance = null;
		initState = 0;
		initThread = null;
	}
	
	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
