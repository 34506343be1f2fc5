package game.core;

import java.util.Vector;

import game.main.GameScreen;

/**
 * Handles table packets. Every packet starts with a room byte and a table byte, and the command
 * body follows them.
 */
public final class kz implements PacketListener
{
    @Override
    public final void onMessage(final Message message) {
        try {
            // Room and table are read before the switch for every command, so the reader sits at
            // the body when a case starts.
            final byte roomId = message.reader().readByte();
            final byte tableId = message.reader().readByte();
            // Ignore packets that belong to another table
            if (!Util.isCurrentTable(roomId, tableId)) {
                return;
            }
            switch (message.id) {
                case 20: {
                    // The body is one byte, then exactly 13 card bytes, then a player id int. The
                    // read order must match what is sent.
                    final byte readByte = message.reader().readByte();
                    final Vector vector = new Vector();
                    for (int k = 0; k < 13; ++k) {
                        vector.addElement(new Card(message.reader().readByte()));
                    }
                    final int playerId = message.reader().readInt();
                    GameScreen.hideDialog();
                    Util.beforeDeal();
                    GameController.getInstance().dealCards(playerId, readByte, vector);
                    // When the dealt hand wins at once, a 53 message with the same room and table
                    // goes back, and handling stops here.
                    if (CardUtil.isInstantWin(vector, GameController.getInstance().firstRound)) {
                        Session session = Session.getInstance();
                        session.message = new Message((byte)53);
                        // A failed write is swallowed, so the message is still sent with whatever
                        // was written.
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
                case 21: {
                    final int int5 = message.reader().readInt();
                    // The count is a signed byte. Values over 127 read as negative, the allocation
                    // throws, and the outer catch prints it.
                    final byte[] array3 = new byte[message.reader().readByte()];
                    for (int l = 0; l < array3.length; ++l) {
                        array3[l] = message.reader().readByte();
                    }
                    final int next = message.reader().readInt();
                    Util.setInGame(true);
                    GameController.getInstance().playCards(int5, array3, next);
                    Util.afterMove();
                    return;
                }
                case 49: {
                    final int int2 = message.reader().readInt();
                    final int int3 = message.reader().readInt();
                    GameController.getInstance().onTurn(int2, int3, message.reader().readBoolean());
                    return;
                }
                case 50: {
                    // firstRound is cleared before the game ends, so later deals pass false to
                    // isInstantWin.
                    GameController.getInstance().firstRound = false;
                    GameController.getInstance();
                    GameController.endGame();
                    // The revealed hand is optional. With nothing left to read, the game just
                    // ends.
                    if (message.reader().available() > 0) {
                        final int int1 = message.reader().readInt();
                        final byte[] array = new byte[message.reader().readByte()];
                        for (int i = 0; i < array.length; ++i) {
                            array[i] = message.reader().readByte();
                        }
                        GameController.getInstance().showCards(int1, array);
                        return;
                    }
                    break;
                }
                case 51: {
                    final int int6 = message.reader().readInt();
                    final byte readByte = message.reader().readByte();
                    final int int7 = message.reader().readInt();
                    final int int8 = message.reader().readInt();
                    GameController.getInstance();
                    GameController.updatePlayer(int6, readByte, int7, int8);
                    return;
                }
                case 53: {
                    final int int4 = message.reader().readInt();
                    byte[] array2 = new byte[13];
                    // A short body leaves array2 null. The game still ends and the message still
                    // shows, only without cards.
                    try {
                        for (int j = 0; j < array2.length; ++j) {
                            array2[j] = message.reader().readByte();
                        }
                    }
                    catch (Exception ex) {
                        array2 = null;
                    }
                    GameScreen.hideDialog();
                    GameController.getInstance();
                    GameController.endGame();
                    if (array2 != null) {
                        GameController.getInstance().showCards(int4, array2);
                    }
                    Util.showPlayerMessage(int4, "T\u1edbi tr\u1eafng");
                    return;
                }
                case 54: {
                    GameController.getInstance().showMessage(message.reader().readUTF());
                    return;
                }
                default:
                    return;
            }
        }
        catch (Exception obj) {
            obj.printStackTrace();
        }
    }
    
    public static kz instance;
    
    public static final kz getInstance() {
        initClass();
        return kz.instance;
    }
    
    public static final void setInstance(final kz instance) {
        initClass();
        kz.instance = instance;
    }
    
    public static void initStatics() {
        kz.instance = new kz();
    }
    
    public static int initState;
    public static Thread initThread;
    
    /**
     * initStatics builds an instance on the initializing thread. This call then returns at once,
     * because initThread is the current thread.
     */
    public kz() {
        initClass();
    }
    
    public static void cleanup() {
        kz.instance = null;
        kz.initState = 0;
        kz.initThread = null;
    }
    
    // States: 0 = not started, 1 = running, 2 = done, 3 = failed
    public static void initClass() {
        try {
            if (kz.initState == 2) {
                return;
            }
            if (kz.initThread == Thread.currentThread()) {
                return;
            }
            final Class clazz = runtime.Loader.loadClass("bnzf.b.kz", -117, 1);
            synchronized (clazz) {
                while (kz.initState == 1) {
                    try {
                        clazz.wait();
                    }
                    catch (InterruptedException ex) {}
                }
                if (kz.initState == 2) {
                    return;
                }
                if (kz.initState == 3) {
                    throw new Exception();
                }
                kz.initState = 1;
                kz.initThread = Thread.currentThread();
            }
            try {
                initStatics();
            }
            catch (Exception ex2) {
                kz.initState = 3;
                ex2.printStackTrace();
            }
            if (kz.initState == 3) {
                synchronized (clazz) {
                    kz.initThread = null;
                    clazz.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (clazz) {
                kz.initState = 2;
                clazz.notifyAll();
            }
            runtime.Loader.markInitialized(62, -117, 1);
            kz.initThread = null;
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
