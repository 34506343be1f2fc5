/*
 * Handles card-table packets. Every body starts with a room byte and a table byte, and packets for
 * any other table are dropped before the id is looked at. The id then decides how the rest of the
 * body is read and which CardTableScreen and Table calls run. A dealt hand that CardUtil judges an
 * instant win is answered at once with message 53 through Session. The handler is a singleton
 * built lazily by initClass, which the constructor and both accessors run first.
 */
package game.core;

import java.util.Vector;

import game.main.GameScreen;

public final class CardTableHandler implements PacketListener
{
    @Override
    public final void onMessage(final Message message) {
        try {
            // Room and table ids lead every body and must be read first, in this order, so that
            // the later reads line up.
            final byte roomId = message.reader().readByte();
            final byte tableId = message.reader().readByte();
            // Ignore packets that belong to another table
            if (!Table.isCurrentTable(roomId, tableId)) {
                return;
            }
            switch (message.id) {
                // Body: a mode byte, exactly 13 card bytes, then an int player id, read in that
                // order.
                case 20: {
                    final byte dealMode = message.reader().readByte();
                    final Vector cards = new Vector();
                    for (int k = 0; k < 13; ++k) {
                        cards.addElement(new Card(message.reader().readByte()));
                    }
                    final int playerId = message.reader().readInt();
                    GameScreen.hideDialog();
                    Table.beforeDeal();
                    CardTableScreen.getInstance().dealCards(playerId, dealMode, cards);
                    // firstRound feeds the instant-win check, and case 50 sets it to false, so
                    // deals after a game end use the other rule.
                    if (CardUtil.isInstantWin(cards, CardTableScreen.getInstance().firstRound)) {
                        Session session = Session.getInstance();
                        // The reply goes in Session's shared message field, which must be filled
                        // before send(). It carries only the same room and table bytes.
                        session.message = new Message((byte)53);
                        try {
                            session.message.writer().writeByte(roomId);
                            session.message.writer().writeByte(tableId);
                        }
                        catch (Exception ex2) {}
                        session.send();
                        return;
                    }
                    break;
                }
                // Body: a player id, a count byte, that many card bytes, then the int next. The
                // count is signed, so a value over 127 gives a negative array size and the outer
                // catch drops the packet.
                case 21: {
                    final int playerId = message.reader().readInt();
                    final byte[] cards = new byte[message.reader().readByte()];
                    for (int l = 0; l < cards.length; ++l) {
                        cards[l] = message.reader().readByte();
                    }
                    final int next = message.reader().readInt();
                    Table.setInGame(true);
                    CardTableScreen.getInstance().playCards(playerId, cards, next);
                    Table.afterMove();
                    return;
                }
                case 49: {
                    final int playerId = message.reader().readInt();
                    final int time = message.reader().readInt();
                    // Arguments are evaluated left to right, so the boolean is read after the time
                    // int, matching the wire order.
                    CardTableScreen.getInstance().onTurn(playerId, time, message.reader().readBoolean());
                    return;
                }
                case 50: {
                    CardTableScreen.getInstance().firstRound = false;
                    CardTableScreen.getInstance();
                    CardTableScreen.endGame();
                    // Optional trailer: only when bytes remain do a player id and count-prefixed
                    // cards follow, and those cards are shown.
                    if (message.reader().available() > 0) {
                        final int playerId = message.reader().readInt();
                        final byte[] cards = new byte[message.reader().readByte()];
                        for (int i = 0; i < cards.length; ++i) {
                            cards[i] = message.reader().readByte();
                        }
                        CardTableScreen.getInstance().showCards(playerId, cards);
                        return;
                    }
                    break;
                }
                case 51: {
                    final int playerId = message.reader().readInt();
                    final byte status = message.reader().readByte();
                    final int coins = message.reader().readInt();
                    final int score = message.reader().readInt();
                    CardTableScreen.getInstance();
                    CardTableScreen.updatePlayer(playerId, status, coins, score);
                    return;
                }
                case 53: {
                    final int playerId = message.reader().readInt();
                    // Reads a fixed 13 card bytes, the same count a deal carries.
                    byte[] cards = new byte[13];
                    // A short body leaves cards null. The game still ends and the message still
                    // shows, only without cards.
                    try {
                        for (int j = 0; j < cards.length; ++j) {
                            cards[j] = message.reader().readByte();
                        }
                    }
                    catch (Exception ex) {
                        cards = null;
                    }
                    GameScreen.hideDialog();
                    CardTableScreen.getInstance();
                    CardTableScreen.endGame();
                    if (cards != null) {
                        CardTableScreen.getInstance().showCards(playerId, cards);
                    }
                    // The notice is shown whether or not the cards could be read.
                    Table.showPlayerNotice(playerId, "T\u1edbi tr\u1eafng");
                    return;
                }
                case 54: {
                    CardTableScreen.getInstance().showOwner(message.reader().readUTF());
                    return;
                }
                default:
                    return;
            }
        }
        catch (Exception ex) {
            // A short or malformed body stops handling at the failing read. Calls made before that
            // read keep their effect.
            ex.printStackTrace();
        }
    }
    
    public static CardTableHandler instance;
    
    /**
     * Runs initClass first, so after cleanup the next call builds a fresh handler instead of
     * returning null.
     */
    public static final CardTableHandler getInstance() {
        initClass();
        return CardTableHandler.instance;
    }
    
    /**
     * initClass runs before the store, so a later first-time initStatics cannot overwrite the
     * handler set here.
     */
    public static final void setInstance(final CardTableHandler instance) {
        initClass();
        CardTableHandler.instance = instance;
    }
    
    public static void initStatics() {
        // The constructor's own initClass call returns at once here, because initThread is already
        // the current thread.
        CardTableHandler.instance = new CardTableHandler();
    }
    
    public static int initState;
    public static Thread initThread;
    
    public CardTableHandler() {
        initClass();
    }
    
    /**
     * Resets to state 0, so the next initClass runs initStatics again.
     */
    public static void cleanup() {
        CardTableHandler.instance = null;
        CardTableHandler.initState = 0;
        CardTableHandler.initThread = null;
    }
    
    // States: 0 = not started, 1 = running, 2 = done, 3 = failed
    public static void initClass() {
        try {
            if (CardTableHandler.initState == 2) {
                return;
            }
            // Re-entry from the initializing thread, as from the constructor during initStatics,
            // returns instead of waiting forever on its own state 1.
            if (CardTableHandler.initThread == Thread.currentThread()) {
                return;
            }
            // The loaded class object is the monitor that all waiting and notifying threads share.
            final Class clazz = runtime.Loader.loadClass("bnzf.b.kz", -117, 1);
            synchronized (clazz) {
                // Interrupts are ignored and the state is checked again, so a waiter leaves only
                // after the running thread finishes or fails.
                while (CardTableHandler.initState == 1) {
                    try {
                        clazz.wait();
                    }
                    catch (InterruptedException ex) {}
                }
                if (CardTableHandler.initState == 2) {
                    return;
                }
                if (CardTableHandler.initState == 3) {
                    // A failed earlier run makes every later call fail until cleanup. This
                    // exception leaves through rethrow.
                    throw new Exception();
                }
                CardTableHandler.initState = 1;
                CardTableHandler.initThread = Thread.currentThread();
            }
            // Runs outside the lock. Other callers stay blocked in the wait loop meanwhile.
            try {
                initStatics();
            }
            catch (Exception ex2) {
                CardTableHandler.initState = 3;
                ex2.printStackTrace();
            }
            // Waiters are woken so they see state 3 and fail too, instead of waiting forever.
            if (CardTableHandler.initState == 3) {
                synchronized (clazz) {
                    CardTableHandler.initThread = null;
                    clazz.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (clazz) {
                CardTableHandler.initState = 2;
                clazz.notifyAll();
            }
            runtime.Loader.markInitialized(62, -117, 1);
            CardTableHandler.initThread = null;
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so any
        // Throwable passes out unchanged.
        throw (T) thrown;
    }
}
