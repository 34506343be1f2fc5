/*
 * Holds the table being played in a static field and applies a round's results. For each result
 * entry it adds the score and coin changes to the local player's data and to the matching table
 * player, floors coins at zero, and then hands the entries to the result list view. ensureInit
 * guards the class with a lock and a state value. Here it has no setup step and only moves the
 * state from 0 to 2, while cleanup drops the table and returns the state to 0.
 */
package game.core;

import game.main.GameMidlet;
import game.main.GameScreen;

import java.util.Vector;

import runtime.Loader;

public final class CurrentTable {
    /**
     * Read and replaced through getTable and setTable, and set to null by cleanup.
     */
    public static Table table;

    /**
     * ensureInit returns at once on 2, waits while it is 1, throws on 3, and otherwise moves it
     * from 0 to 1 and then to 2.
     */
    public static int initState;
    /**
     * The thread that is inside ensureInit, so that a nested call from that same thread returns
     * instead of waiting on itself.
     */
    public static Thread initThread;
    public CurrentTable() {CurrentTable.ensureInit();
    }

    /**
     * Applies each result to the current player when ids match, and to the matching other player
     * of the table, then shows the entries in the list view.
     */
    public static void applyResults(final Vector entries) {CurrentTable.ensureInit();
        for (int i = 0; i < entries.size(); ++i) {
            final ResultEntry entry;
            if ((entry = (ResultEntry) entries.elementAt(i)).playerId == GameMidlet.getGameData().id) {
                GameMidlet.getGameData().setScore(GameMidlet.getGameData().getScore() + entry.score);
                int total;
                // Coins never drop below 0; 30 coins with a change of -50 give 0.
                if ((total = GameMidlet.getGameData().coins + entry.coins) < 0) {
                    total = 0;
                }
                GameMidlet.getGameData().setCoins(total);
            }
            final GameData player;
            // The identity check keeps the local player from receiving the score and coins twice
            // if it also appears among the table players. Level and sugarLevel are only filled in
            // for other table players.
            if ((player = GameData.find(Table.getPlayers(), entry.playerId)) != null && player != GameMidlet.getGameData()) {
                entry.level = player.level;
                // Equals coins / sugarLevel; coins 250 with sugarLevel 5 gives 25000 / 500 =
                // 50.
                entry.sugarLevel = player.sugarLevel == 0 ? 0 : entry.coins * 100 / (player.sugarLevel * 100);
                int playerTotal;
                // This uses the same zero floor as for the local player: 20 coins with a change of
                // -35 give 0.
                if ((playerTotal = player.coins + entry.coins) < 0) {
                    playerTotal = 0;
                }
                player.setCoins(playerTotal);
                player.setScore(player.getScore() + entry.score);
            }
        }
        // The view receives the entries themselves, including the level and sugarLevel values
        // filled in above.
        GameScreen.getResultList().items = entries;
    }

    public static final Table getTable() {CurrentTable.ensureInit();
        return CurrentTable.table;
    }

    public static final void setTable(final Table table) {CurrentTable.ensureInit();
        CurrentTable.table = table;
    }

    // Marks the class as initialized once; other threads wait meanwhile
    public static void ensureInit() {
        Class<?> lock = null;
        try {
            // This is the fast path after a successful init and takes no lock.
            if (initState == 2) {
                return;
            }
            if (initThread == Thread.currentThread()) {
                return;
            }
            // Waiting threads and the initializing thread synchronize on this class object
            // obtained from Loader.
            lock = Loader.loadClass("bnzf.b.jx", -117, 1);
            synchronized (lock) {
                while (initState == 1) {
                    try {
                        lock.wait();
                    } catch (InterruptedException ex2) {
                    }
                }
                if (initState == 2) {
                    return;
                }
                if (initState == 3) {
                    // Once an init has failed, every later call throws until cleanup runs.
                    throw new Exception();
                }
                initState = 1;
                initThread = Thread.currentThread();
            }
            if (initState == 3) {
                // The waiting threads are woken before the exception so that they do not block
                // forever.
                synchronized (lock) {
                    initThread = null;
                    lock.notifyAll();
                    throw new RuntimeException();
                }
            }
            synchronized (lock) {
                initState = 2;
                lock.notifyAll();
            }
            // Completion is reported to Loader before initThread is cleared.
            Loader.markInitialized(58, -117, 1);
            initThread = null;
        } catch (Throwable thrown) {
            // Every failure, including the checked Exception for state 3, leaves through rethrow
            // without being wrapped.
            throw rethrow(thrown);
        }
    }

    public static void cleanup() {
        table = null;
        initState = 0;
        initThread = null;
    }

    /**
     * Throws the given throwable unchanged through an unchecked generic cast, so checked
     * exceptions escape without being declared. The return type only lets callers write throw
     * rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
