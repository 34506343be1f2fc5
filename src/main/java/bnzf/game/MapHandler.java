package bnzf.game;

import bnzf.game.main.GameScreen;
import runtime.Loader;

import java.util.Vector;

/**
 * Handles card and item packets. Unknown types are ignored.
 */
public final class MapHandler
implements MessageHandler {
    public static MapHandler instance;

	public final void handleMessage(Packet packet) {
        try {
            int cardCount;
            switch (packet.command) {
                case 50: {
                    // Type 50 counts -1 and -2 carry no position or card list: the cards stay
                    // empty and both positions stay 0.
                    final byte n = packet.reader().readByte();
                    final byte count = packet.reader().readByte();
                    short posX = 0;
                    short posY = 0;
                    final Vector<PlayerInfo> cards = new Vector<PlayerInfo>();
                    if (count != -1 && count != -2) {
                        posX = packet.reader().readShort();
                        posY = packet.reader().readShort();
                        cardCount = packet.reader().readByte();
                        // Per card: int id, UTF name, byte item count, that many short item ids, x
                        // and y shorts, then a type byte. A count byte of zero or less reads no
                        // cards.
                        for (int i = 0; i < cardCount; ++i) {
                            final PlayerInfo card = new PlayerInfo();
                            card.id = packet.reader().readInt();
                            card.setName(packet.reader().readUTF());
                            for (int itemCount = packet.reader().readByte(), idx = 0; idx < itemCount; ++idx) {
                                card.addItem(new Item(packet.reader().readShort()));
                            }
                            card.x = packet.reader().readShort();
                            card.y = packet.reader().readShort();
                            new StringBuffer().append("aaaaaa: ").append(packet.reader().available()).toString();
                            card.type = packet.reader().readByte();
                            cards.addElement(card);
                        }
                    }
                    // In board states 15, 16 and 17 the view is cleared before the update and then
                    // repainted; in other states it is only updated.
                    if (BoardState.getState() == 15 || BoardState.getState() == 16 || BoardState.getState() == 17) {
                        Session.getInstance();
                        GameScreen.getBoardView().clear();
                        GameScreen.getBoardView().updatePlayers(n, count, cards);
                        GameScreen.refresh();
                        break;
                    }
                    GameScreen.getBoardView().updatePlayers(n, count, cards);
                    break;
                }
                case 53: {
                    PlayerMap.removeItem(packet.reader().readInt());
                    break;
                }
                case 51: {
                    // Same layout as a type 50 card, but without the trailing type byte.
                    final PlayerInfo card2 = new PlayerInfo();
                    card2.id = packet.reader().readInt();
                    card2.setName(packet.reader().readUTF());
                    cardCount = packet.reader().readByte();
                    for (int i = 0; i < cardCount; ++i) {
                        card2.addItem(new Item(packet.reader().readShort()));
                    }
                    card2.x = packet.reader().readShort();
                    card2.y = packet.reader().readShort();
                    GameScreen.getBoardView().addCard(card2);
                    break;
                }
                case 54: {
                    // Carries only int id, x and y shorts and a slot byte; no name or items.
                    final PlayerInfo card3 = new PlayerInfo();
                    card3.id = packet.reader().readInt();
                    card3.x = packet.reader().readShort();
                    card3.y = packet.reader().readShort();
                    card3.slot = packet.reader().readByte();
                    PlayerMap.addCard(card3);
                    break;
                }
                case -38: {
                    final short n2 = packet.reader().readShort();
                    new StringBuffer().append("iditem: ").append(n2).toString();
                    int n3 = 0;
                    // An id of -1 carries no int, and 0 is passed in its place.
                    if (n2 != -1) {
                        n3 = packet.reader().readInt();
                    }
                    PlayerMap.addItem(n2, n3);
                    break;
                }
                case 57: {
                    // Java evaluates arguments left to right, so the int is read before the byte,
                    // in wire order.
                    PlayerMap.setLevel(packet.reader().readInt(), packet.reader().readByte());
                    break;
                }
                case 55: {
                    // The int is read before the UTF string, again by left-to-right argument
                    // order.
                    PlayerMap.setName(packet.reader().readInt(), packet.reader().readUTF());
                    break;
                }
                case 60: {
                    // The length is a signed byte. A negative value throws
                    // NegativeArraySizeException, which the catch below prints.
                    final int[] array = new int[packet.reader().readByte()];
                    for (int i = 0; i < array.length; ++i) {
                        // Each entry is sign-extended, so values range from -128 to 127.
                        array[i] = packet.reader().readByte();
                    }
                    GameScreen.getBoardView().setSelection(array);
                    GameScreen.refresh();
                    break;
                }
                case 59: {
                    final int n4 = packet.reader().readInt();
                    final int id = packet.reader().readInt();
                    final short type = packet.reader().readShort();
                    String s = "";
                    // A type of -1 carries an extra UTF string; otherwise the string is empty.
                    if (type == -1) {
                        s = packet.reader().readUTF();
                    }
                    GameScreen.getBoardView().applyUpdate(n4, id, type, s);
                    break;
                }
                case 58: {
                    final int n5 = packet.reader().readInt();
                    final int id2 = packet.reader().readInt();
                    final short n6 = packet.reader().readShort();
                    String s2 = "";
                    // Same optional-string rule as type 59. The trailing int and byte are read
                    // after the string.
                    if (n6 == -1) {
                        s2 = packet.reader().readUTF();
                    }
                    final int n7 = packet.reader().readInt();
                    final byte value = packet.reader().readByte();
                    GameScreen.getBoardView().applyResult(n5, id2, n6, s2, n7, value);
                    break;
                }
                default:
                    break;
            }
        }
        catch (Exception e) {
            // Read errors are printed and swallowed; a short packet leaves any partial state
            // unapplied.
            e.printStackTrace();
        }
    }

    public static final MapHandler getInstance() {
        // Accessors initialize the class first, so instance is set before it is returned.
        ensureInitialized();
        return instance;
    }

    public static final void setInstance(final MapHandler value) {
        ensureInitialized();
        MapHandler.instance = value;
    }

    public static int initState;
    public static Thread initThread;

    public MapHandler() {
        // Re-entry from staticInit returns at once, so this construction does not recurse.
        ensureInitialized();
    }

    public static void staticInit() {
        // Creates the singleton while initState is 1.
        instance = new MapHandler();
    }

    // Runs staticInit once; state 0 = not started, 1 = running, 2 = done, 3 = failed.
    public static void ensureInitialized() {
        try {
            if (initState == 2) return;
            // The initializing thread passes through, so staticInit can construct an instance.
            if (initThread == Thread.currentThread()) return;
            final Class _class = Loader.loadClass("bnzf.a.ax", -117, 0);
            // Waits out another thread's initialization; interrupts are ignored and the wait
            // resumes.
            synchronized (_class) {
                while (initState == 1) {
                    try {
                        _class.wait();
                    } catch (InterruptedException e) {}
                }
                if (initState == 2) return;
                // A failure is final until staticCleanup sets the state back to 0.
                if (initState == 3) throw new Exception();
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
                staticInit();
            } catch (Exception t) {
                // Marks the failure before waking waiters, so they also throw.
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
                // Set under the lock, so waiters wake to the finished state.
                initState = 2;
                _class.notifyAll();
            }
            Loader.markInitialized(5, -117, 0);
            initThread = null;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked or not.
            throw rethrow(thrown);
        }
    }

    public static void staticCleanup() {
        // The next accessor call runs staticInit again and creates a new instance.
        instance = null;
        initState = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast never fails, so checked exceptions pass through undeclared.
        throw (T) thrown;
    }
}
