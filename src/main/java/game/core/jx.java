package game.core;

import game.main.GameMidlet;
import game.main.GameScreen;

import java.util.Vector;

import runtime.Loader;

public final class jx {
    public static Util dataSet;

    public static int initState;
    public static Thread initThread;
    public jx() {jx.ensureInit();
    }

    /**
     * Applies each result to the current player when ids match, and to the matching other player
     * of the table, then shows the items in the list view.
     */
    public static void applyResults(final Vector items) {jx.ensureInit();
        for (int i = 0; i < items.size(); ++i) {
            final ResultEntry item;
            if ((item = (ResultEntry) items.elementAt(i)).playerId == GameMidlet.getGameData().id) {
                GameMidlet.getGameData().setScore(GameMidlet.getGameData().getScore() + item.reward);
                int total;
                // Coins never drop below 0; 30 coins with quantity -50 gives 0.
                if ((total = GameMidlet.getGameData().coins + item.quantity) < 0) {
                    total = 0;
                }
                GameMidlet.getGameData().setCoins(total);
            }
            final GameData data;
            if ((data = GameData.find(Util.getPlayers(), item.playerId)) != null && data != GameMidlet.getGameData()) {
                item.level = data.level;
                // Equals quantity / sugarLevel; quantity 250 with sugarLevel 5 gives 25000 / 500 =
                // 50.
                item.sugarLevel = data.sugarLevel == 0 ? 0 : item.quantity * 100 / (data.sugarLevel * 100);
                int dataTotal;
                if ((dataTotal = data.coins + item.quantity) < 0) {
                    dataTotal = 0;
                }
                data.setCoins(dataTotal);
                data.setScore(data.getScore() + item.reward);
            }
        }
        final ListView listView = GameScreen.getListView();
        // Set after the loop, so the list holds the updated level and sugarLevel values.
        listView.items = items;
    }

    public static final Util getDataSet() {jx.ensureInit();
        return jx.dataSet;
    }

    public static final void setDataSet(final Util dataSet) {jx.ensureInit();
        jx.dataSet = dataSet;
    }

    // Marks the class as initialized once; other threads wait meanwhile
    public static void ensureInit() {
        Class<?> lock = null;
        try {
            if (initState == 2) {
                return;
            }
            if (initThread == Thread.currentThread()) {
                return;
            }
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
                    throw new Exception();
                }
                initState = 1;
                initThread = Thread.currentThread();
            }
            if (initState == 3) {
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
            Loader.markInitialized(58, -117, 1);
            initThread = null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Resets to state 0, so the next ensureInit runs again.
     */
    public static void cleanup() {
        dataSet = null;
        initState = 0;
        initThread = null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
