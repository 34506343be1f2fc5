/*
 * Decodes map packets into PlayerInfo and Item objects and passes them either to the map returned
 * by GameScreen.getPlayerMap() or to PlayerMap's static methods. handleMessage switches on the
 * command and reads fields in a fixed order. A read past the end throws, and the exception is
 * printed and ends handling of that packet. Type 50 also clears the map first when the board state
 * is 15, 16 or 17. The singleton is created lazily by ensureInitialized, which uses the same
 * four-state guard as the other handlers.
 */
package bnzf.game;

import bnzf.game.main.GameScreen;
import runtime.Loader;

import java.util.Vector;

/**
 * Handles the player map's packets. Unknown types are ignored.
 */
public final class MapHandler
implements MessageHandler {
    /**
     * Shared handler created by staticInit.
     */
    public static MapHandler instance;

	public final void handleMessage(Packet packet) {
        try {
            // Holds the player count in type 50 and the item count in type 51.
            int size;
            switch (packet.command) {
                // Full map listing: a map byte, then a count byte that decides whether the
                // position and player list follow.
                case 50: {
                    // Type 50 counts -1 and -2 carry no position or player list: the players stay
                    // empty and both positions stay 0.
                    final byte mapId = packet.reader().readByte();
                    final byte count = packet.reader().readByte();
                    short posX = 0;
                    short posY = 0;
                    final Vector<PlayerInfo> players = new Vector<PlayerInfo>();
                    if (count != -1 && count != -2) {
                        posX = packet.reader().readShort();
                        posY = packet.reader().readShort();
                        size = packet.reader().readByte();
                        // Per player: int id, UTF name, byte item count, that many short item ids, x
                        // and y shorts, then a type byte. A count byte of zero or less reads no
                        // players.
                        for (int i = 0; i < size; ++i) {
                            final PlayerInfo player = new PlayerInfo();
                            player.id = packet.reader().readInt();
                            player.setName(packet.reader().readUTF());
                            // The item count is a signed byte, so a zero or negative count reads
                            // no items.
                            for (int itemCount = packet.reader().readByte(), idx = 0; idx < itemCount; ++idx) {
                                player.addItem(new Item(packet.reader().readShort()));
                            }
                            player.x = packet.reader().readShort();
                            player.y = packet.reader().readShort();
                            player.type = packet.reader().readByte();
                            players.addElement(player);
                        }
                    }
                    // In board states 15 to 17 the map is cleared before the update and the screen
                    // is refreshed afterwards. In any other state the update is applied to the
                    // existing map.
                    if (BoardState.getState() == 15 || BoardState.getState() == 16 || BoardState.getState() == 17) {
                        Session.getInstance();
                        GameScreen.getPlayerMap().clear();
                        GameScreen.getPlayerMap().updatePlayers(mapId, count, players);
                        GameScreen.refresh();
                        break;
                    }
                    GameScreen.getPlayerMap().updatePlayers(mapId, count, players);
                    break;
                }
                // Removal needs only the player id.
                case 53: {
                    PlayerMap.removePlayer(packet.reader().readInt());
                    break;
                }
                case 51: {
                    // Same layout as a type 50 player, but without the trailing type byte.
                    final PlayerInfo player = new PlayerInfo();
                    player.id = packet.reader().readInt();
                    player.setName(packet.reader().readUTF());
                    size = packet.reader().readByte();
                    for (int i = 0; i < size; ++i) {
                        player.addItem(new Item(packet.reader().readShort()));
                    }
                    player.x = packet.reader().readShort();
                    player.y = packet.reader().readShort();
                    GameScreen.getPlayerMap().addPlayer(player);
                    break;
                }
                // Position update: an id int, x and y shorts and a slot byte. It goes to the
                // static PlayerMap.addPlayer, not to the screen's map.
                case 54: {
                    final PlayerInfo player = new PlayerInfo();
                    player.id = packet.reader().readInt();
                    player.x = packet.reader().readShort();
                    player.y = packet.reader().readShort();
                    player.slot = packet.reader().readByte();
                    PlayerMap.addPlayer(player);
                    break;
                }
                // An item id of -1 carries no money field, so money then stays 0.
                case -38: {
                    final short itemId = packet.reader().readShort();
                    int money = 0;
                    if (itemId != -1) {
                        money = packet.reader().readInt();
                    }
                    PlayerMap.addItem(itemId, money);
                    break;
                }
                case 57: {
                    // Java evaluates arguments left to right, so the id int is read before the
                    // level byte, in the order they arrive.
                    PlayerMap.setLevel(packet.reader().readInt(), packet.reader().readByte());
                    break;
                }
                case 55: {
                    // Left-to-right evaluation reads the id int before the UTF name.
                    PlayerMap.setName(packet.reader().readInt(), packet.reader().readUTF());
                    break;
                }
                case 60: {
                    // A count byte, then one byte per map id. A negative count makes new int[]
                    // throw NegativeArraySizeException, which the catch below prints.
                    final int[] mapIds = new int[packet.reader().readByte()];
                    for (int i = 0; i < mapIds.length; ++i) {
                        mapIds[i] = packet.reader().readByte();
                    }
                    GameScreen.getPlayerMap().setMapIds(mapIds);
                    GameScreen.refresh();
                    break;
                }
                // Only type -1 carries a UTF text; every other type passes an empty string.
                case 59: {
                    final int from = packet.reader().readInt();
                    final int id = packet.reader().readInt();
                    final short type = packet.reader().readShort();
                    String text = "";
                    if (type == -1) {
                        text = packet.reader().readUTF();
                    }
                    GameScreen.getPlayerMap().applyUpdate(from, id, type, text);
                    break;
                }
                // Same header as type 59, with a coins int and a level byte that follow the
                // optional text whether or not it is present.
                case 58: {
                    final int from = packet.reader().readInt();
                    final int id = packet.reader().readInt();
                    final short type = packet.reader().readShort();
                    String text = "";
                    if (type == -1) {
                        text = packet.reader().readUTF();
                    }
                    final int coins = packet.reader().readInt();
                    final byte level = packet.reader().readByte();
                    GameScreen.getPlayerMap().applyResult(from, id, type, text, coins, level);
                    break;
                }
                default:
                    break;
            }
        }
        catch (Exception e) {
            // Errors are only printed; anything already passed to the map stays applied.
            e.printStackTrace();
        }
    }

    /**
     * Accessors call ensureInitialized first, so the instance exists before it is read or
     * replaced.
     */
    public static final MapHandler getInstance() {
        ensureInitialized();
        return instance;
    }

    public static final void setInstance(final MapHandler value) {
        ensureInitialized();
        MapHandler.instance = value;
    }

    public static int initState;
    public static Thread initThread;

    /**
     * staticInit's own new MapHandler() reaches this on the initializing thread, so
     * ensureInitialized returns at once.
     */
    public MapHandler() {
        ensureInitialized();
    }

    public static void staticInit() {
        instance = new MapHandler();
    }

    // Runs staticInit once; state 0 = not started, 1 = running, 2 = done, 3 = failed.
    public static void ensureInitialized() {
        try {
            if (initState == 2) return;
            // A call made again from the initializing thread returns here instead of waiting on
            // itself.
            if (initThread == Thread.currentThread()) return;
            final Class _class = Loader.loadClass("bnzf.a.ax", -117, 0);
            synchronized (_class) {
                // Other threads wait here until the initializer finishes and calls notifyAll.
                while (initState == 1) {
                    try {
                        _class.wait();
                    } catch (InterruptedException e) {}
                }
                if (initState == 2) return;
                // A failure lasts until staticCleanup resets the state.
                if (initState == 3) throw new Exception();
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
                staticInit();
            } catch (Exception t) {
                // State 3 is recorded before waiters are woken, so they fail as well.
                initState = 3;
                t.printStackTrace();
            }
            if (initState == 3) {
                synchronized (_class) {
                    initThread = null;
                    _class.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (_class) {
                initState = 2;
                _class.notifyAll();
            }
            // Reports completion to the loader with class number 5.
            Loader.markInitialized(5, -117, 0);
            initThread = null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Resets the state to 0, so the next access runs staticInit again.
     */
    public static void staticCleanup() {
        instance = null;
        initState = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
