package game.core;

import game.main.GameScreen;
import runtime.Loader;

import java.util.Vector;

/**
 * Handles map and player-movement packets; reads must follow the server's field order exactly.
 */
public final class ax implements PacketListener {
	
	public static ax instance; //#static ax instance
	
	// initialize static fields
	public static void staticInit(){
		instance = new ax();
	}

	/**Creates a new instance of ax */
	public ax() {
		initClass();
	}

	/**
	 * Method to process any incoming message.
	 * @param message the recieved message
	 */
	public final void onMessage(Message message) {
		
		try {
			// Unknown ids match no case and are ignored.
			switch (message.id) {
				case 51:
				{ // them player di chuyen
					// Player record layout: int id, UTF name, a byte item count followed by that
					// many short ids, then short x and y.
					GameData res = new GameData();
					res.id = message.reader().readInt();
					res.setName(message.reader().readUTF());
					byte itemSize = message.reader().readByte();
					for(int i=0; i<itemSize; i++) {
						short idItem = message.reader().readShort();
						res.addItem(new Item(idItem));
					}
					res.x = message.reader().readShort();
					res.y = message.reader().readShort();
					GameScreen.getMapScreen().addPlayer(res);
					break;
				}
				case 50:
				{ // danh sach player di chuyen trong map
					byte mapId = message.reader().readByte();
					byte indexPlayer = message.reader().readByte();
					short type=0;
					short exp=0;
					Vector<GameData> listPlayer = new Vector<GameData>();
					// Index -1 or -2 carries no type, exp or list, so an empty vector is passed
					// and type and exp stay 0.
					if(indexPlayer!=-1 && indexPlayer!=-2) {
						type = message.reader().readShort();
						exp = message.reader().readShort();
						byte size = message.reader().readByte();
						// A negative count byte reads no players; a negative item count likewise
						// reads no items.
						for(int i=0; i<size; i++) {
							GameData res = new GameData();
							res.id = message.reader().readInt();
							res.setName(message.reader().readUTF());
							byte itemSize = message.reader().readByte();
							
							for(int j=0; j<itemSize; j++) {
								short idItem = message.reader().readShort();
								res.addItem(new Item(idItem));
							}

							res.x = message.reader().readShort();
							res.y = message.reader().readShort();
							new StringBuffer("aaaaaa: ").append(message.reader().available()).toString();
							res.level = message.reader().readByte();
							listPlayer.addElement(res);
						}
					}
					// In board states 15 to 17 the map is cleared before players are set, and the
					// dialog is closed afterwards.
					if(Board.getState()==15 || Board.getState()==16 || Board.getState()==17) {
						Inventory.getInstance();
						GameScreen.getMapScreen().clear();
						GameScreen.getMapScreen().setPlayers(mapId, indexPlayer, listPlayer);
						GameScreen.closeDialog();
					} else
					GameScreen.getMapScreen().setPlayers(mapId, indexPlayer, listPlayer);
					break;
				}
				case 53:
				{
					int type = message.reader().readInt();
					WorldScreen.removePlayer(type);
					break;
				}
				case 57:
				{
					// Java evaluates arguments left to right, so the int is read before the byte.
					WorldScreen.setPlayerStatus(message.reader().readInt(), message.reader().readByte());
					break;
				}
				case -38:
				{
					short idItem =  message.reader().readShort();
					new StringBuffer("iditem: ").append(idItem).toString();
					int slZone = 0;
					// Item id -1 has no zone count following it, so slZone stays 0.
					if(idItem!=-1) slZone = message.reader().readInt();
					WorldScreen.setItem(idItem, slZone);
					break;
				}
				case 54:
				{
					GameData res = new GameData();
					res.id = message.reader().readInt();
					res.x = message.reader().readShort();
					res.y = message.reader().readShort();
					res.status = message.reader().readByte();
					WorldScreen.movePlayer(res);
					break;
				}
				case 55:
				{
					// Argument order fixes the read order: the int id comes before the UTF text.
					WorldScreen.showChat(message.reader().readInt(), message.reader().readUTF());
					break;
				}
				case 59:
				{
					int idPlayer = message.reader().readInt();
					int zone = message.reader().readInt();
					short idItem =  message.reader().readShort();
					String text = "";
					// Text follows only when the item id is -1; otherwise an empty string is
					// passed.
					if(idItem==-1) text = message.reader().readUTF();
					GameScreen.getMapScreen().updatePlayerItem(idPlayer, zone, idItem, text);
					break;
				}
				case 58:
				{
					int idPlayer = message.reader().readInt();
					int zone = message.reader().readInt();
					short idItem =  message.reader().readShort();
					String text = "";
					if(idItem==-1) text = message.reader().readUTF();
                                        
					// The zone count and group come after the optional text, so the text must be
					// read first.
					int slZone =  message.reader().readInt();
					byte group =  message.reader().readByte();
					GameScreen.getMapScreen().updatePlayerZone(idPlayer, zone, idItem, text, slZone, group);
					break;
				}
				case 60:
				{
					int[] listidMap = null;
					byte size = message.reader().readByte();
					// A negative size throws, and the catch prints it. Each id is a signed byte
					// widened to int, so it lies in -128..127.
					listidMap = new int[size];
					for(int i=0; i<size; i++) {
						listidMap[i] = message.reader().readByte();
					}				
					GameScreen.getMapScreen().setMapIds(listidMap);
					GameScreen.closeDialog();
					break;
				}
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**Returns the static member instance */
	public static final ax getInstance(){
		initClass();
		return instance;
	}
	
	/**@param instance value to assign to static member instance */
	public static final void setInstance(ax instance){
		initClass();
		ax.instance = instance;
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
	/**
	 * Resetting to state 0 makes the next access rebuild the instance.
	 */
	public static void cleanup(){
		instance = null;
		initState = 0;
		initThread = null;
	}
	
	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
