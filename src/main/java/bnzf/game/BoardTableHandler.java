/*
 * Decodes board packets for the current table and turns them into board-screen updates or
 * end-of-game messages. handleMessage reads the room and table bytes, drops packets meant for
 * another table, then switches on the command. Type 20 resets the turn and board and type 21
 * applies a move, while 22, 23, 25 and 27 show a message and call TableScreen.endGame. Any
 * exception from reading or handling is printed and swallowed. The static board screen and handler
 * instance are created lazily by ensureInitialized, which the constructor and every accessor call
 * first.
 */
package bnzf.game;

import bnzf.game.main.GameMidlet;
import bnzf.game.main.GameScreen;
import runtime.Loader;

import java.util.Vector;

/**
 * Handles board packets. Type 37 carries scores; every other type starts with a room byte and a
 * table byte.
 */
public final class BoardTableHandler
implements MessageHandler {
    /**
     * Board screen passed to the draw-offer dialog actions in type 24; it is set by staticInit and
     * setBoardScreen. The other cases call BoardScreen.getInstance() instead.
     */
    private static BoardScreen boardScreen;
    /**
     * Shared handler created by staticInit.
     */
    public static BoardTableHandler instance;

	public final void handleMessage(final Packet packet) {
        try {
            // These stay -1 for type 37, which carries no table bytes.
            byte room = -1, table = -1;
            if (packet.command != 37) {
                room = packet.reader().readByte();
                table = packet.reader().readByte();
            }
            // If the bytes name another table, the packet is dropped without notice, except
            // for type 37.
            if (!CurrentTable.matches(room, table) && packet.command != 37) return;
            switch (packet.command) {
                case 37: {
                    final Vector<PlayerScore> scores = new Vector<PlayerScore>();
                    // Each score record is one id byte and three ints, 13 bytes, read until the
                    // stream is empty. A truncated last record throws, and applyResults is then
                    // skipped.
                    while (packet.reader().available() > 0) {
                        final PlayerScore playerScore = new PlayerScore();
                        playerScore.id = packet.reader().readByte();
                        playerScore.playerId = packet.reader().readInt();
                        playerScore.points = packet.reader().readInt();
                        playerScore.amount = packet.reader().readInt();
                        scores.addElement(playerScore);
                    }
                    GameResults.applyResults(scores);
                    break;
                }
                // New game: layout is a side byte then a player int. It refreshes the screen,
                // discards any queued events, sets whose turn it is and for which side, then
                // clears the board.
                case 20: {
                    final byte side = packet.reader().readByte();
                    final int playerId = packet.reader().readInt();
                    GameScreen.refresh();
                    GameScreen.getEventQueue().removeAllElements();
                    BoardScreen.getInstance().setTurn(playerId, side);
                    BoardScreen.getInstance().clearBoard();
                    return;
                }
                // Move: a player int, a from byte, a to byte and a flag int, 10 bytes after the
                // room and table bytes.
                case 21: {
                    final int playerId = packet.reader().readInt();
                    final byte moveFrom = packet.reader().readByte();
                    final byte moveTo = packet.reader().readByte();
                    final int specialFlag = packet.reader().readInt();
                    BoardScreen.getInstance().applyMove(playerId, moveFrom, moveTo, specialFlag);
                    return;
                }
                case 22: {
                    final int playerId = packet.reader().readInt();
                    final byte moveFrom = packet.reader().readByte();
                    final byte moveTo = packet.reader().readByte();
                    // A win applies the final move with flag -1, shows the winner's name (its id when
                    // the player is unknown) with a fixed suffix, then ends the game.
                    BoardScreen.getInstance().applyMove(playerId, moveFrom, moveTo, -1);
                    final GameObject winner = PlayerInfo.find(TableScreen.getPlayers(), playerId);
                    BoardScreen.getInstance().showMessage(new StringBuffer().append(winner == null ? String.valueOf(playerId) : winner.name).append(" \u0111\u00e3 chi\u1ebfn th\u1eafng").toString());
                    TableScreen.endGame();
                    return;
                }
                // Timeout: the id names the player who ran out of time. The loss text is chosen
                // when that id is the local player's, the win text otherwise.
                case 23: {
                    final int timedOutId = packet.reader().readInt();
                    String msg;
                    if (timedOutId == GameMidlet.getGameData().id) {
                        msg = "B\u1ea1n thua do h\u1ebft gi\u1edd m\u00e0 ko \u0111\u00e1nh";
                    }
                    else {
                        msg = "B\u1ea1n th\u1eafng do \u0111\u1ed1i ph\u01b0\u01a1ng h\u1ebft gi\u1edd m\u00e0 ko \u0111\u00e1nh.";
                    }
                    BoardScreen.getInstance().showMessage(msg);
                    TableScreen.endGame();
                    return;
                }
                // Result: the loser id is compared with the local player's id to choose between
                // two fixed texts, and then the game ends.
                case 27: {
                    final int loserId = packet.reader().readInt();
                    String msg;
                    if (loserId == GameMidlet.getGameData().id) {
                        msg = "B\u1ea1n thua";
                    }
                    else {
                        msg = "B\u1ea1n th\u1eafng";
                    }
                    BoardScreen.getInstance().showMessage(msg);
                    TableScreen.endGame();
                    return;
                }
                // Draw: nothing is read beyond the room and table bytes.
                case 25: {
                    BoardScreen.getInstance().showMessage("V\u00e1n h\u00f2a.");
                    TableScreen.endGame();
                    return;
                }
                case 24: {
                    // Uses the static field directly. "Không" is bound to RefuseDrawAction and "OK"
                    // to AcceptDrawAction.
                    final BoardScreen boardScreen = BoardTableHandler.boardScreen;
                    final Vector<Command> commands = new Vector<Command>();
                    commands.addElement(new Command("Kh\u00f4ng", new RefuseDrawAction(boardScreen)));
                    commands.addElement(new Command("OK", new AcceptDrawAction(boardScreen)));
                    GameScreen.showDialog("\u0110\u1ed1i th\u1ee7 mu\u1ed1n xin h\u00f2a. b\u1ea1n \u0111\u1ed3ng \u00fd h\u00f2a kh\u00f4ng?", commands);
                    return;
                }
                // Draw offer refused: a fixed message is shown through TableScreen with argument
                // 65 and no action.
                case 26: {
                    TableScreen.showMessage("\u0110\u1ed1i th\u1ee7 kh\u00f4ng \u0111\u1ed3ng \u00fd", 65, null);
                    return;
                }
            }
        }
        catch (Exception e) {
            // A short packet throws from the reader part way through a case, so steps already done
            // stay applied. For example, in type 22 the move is applied before the name lookup.
            e.printStackTrace();
        }
    }

    /**
     * Every static accessor runs ensureInitialized first, so staticInit has filled the fields
     * before they are read or overwritten.
     */
    public static final BoardScreen getBoardScreen() {
        ensureInitialized();
        return boardScreen;
    }

    public static final void setBoardScreen(final BoardScreen value) {
        ensureInitialized();
        BoardTableHandler.boardScreen = value;
    }

    public static final BoardTableHandler getInstance() {
        ensureInitialized();
        return instance;
    }

    public static final void setInstance(final BoardTableHandler value) {
        ensureInitialized();
        BoardTableHandler.instance = value;
    }

    /**
     * Initialization state (0 to 3) and the thread running staticInit, shared by every
     * ensureInitialized caller.
     */
    public static int initState;
    public static Thread initThread;

    /**
     * staticInit's own new BoardTableHandler() reaches this while its thread is the initializer,
     * so ensureInitialized returns at once and does not recurse.
     */
    public BoardTableHandler() {
        ensureInitialized();
    }

    /**
     * Any exception here is caught by ensureInitialized, which marks the class as failed.
     */
    public static void staticInit() {
        boardScreen = new BoardScreen();
        instance = new BoardTableHandler();
    }

    // Runs staticInit once; state 0 = not started, 1 = running, 2 = done, 3 = failed.
    public static void ensureInitialized() {
        try {
            if (initState == 2) return;
            // A call made again from the initializing thread, such as the constructor inside
            // staticInit, returns here instead of waiting on itself.
            if (initThread == Thread.currentThread()) return;
            final Class _class = Loader.loadClass("bnzf.a.al", -117, 0);
            synchronized (_class) {
                // Other threads wait here until the running initializer sets state 2 or 3 and
                // calls notifyAll.
                while (initState == 1) {
                    try {
                        _class.wait();
                    } catch (InterruptedException e) {}
                }
                if (initState == 2) return;
                // A failure lasts until staticCleanup resets the state; the outer catch rethrows
                // this exception unchanged.
                if (initState == 3) throw new Exception();
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
                staticInit();
            } catch (Exception t) {
                // State 3 is set before waiters are woken, so they see the failure and throw as
                // well.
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
            // Reports completion to the loader; the first argument is 1 here, 5 in MapHandler and
            // 8 in HeroSprite.
            Loader.markInitialized(1, -117, 0);
            initThread = null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Puts the state back to 0, so the next ensureInitialized call runs staticInit again.
     */
    public static void staticCleanup() {
        boardScreen = null;
        instance = null;
        initState = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
