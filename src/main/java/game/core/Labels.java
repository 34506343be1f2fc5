/*
 * Holds the name tables for games, table sizes, farm items and poses. They are filled by a
 * once-only initialisation that other threads wait on. initClass claims the work under a lock and
 * runs initStatics outside it, and the lock is the class object returned by
 * runtime.Loader.loadClass. cleanup clears everything so the arrays are built again on next use.
 */
package game.core;

/**
 * Fixed label tables. Every getter and setter runs initClass first, so the arrays exist before any
 * use.
 */
public final class Labels
{
    public static String[] gameNames;
    public static String[] playerCounts;
    public static String[] farmItems;
    public static String[] poses;
    
    public static final String[] getGameNames() {
        initClass();
        return gameNames;
    }
    
    public static final void setGameNames(final String[] gameNames) {
        // Initialising before storing means a pending initStatics cannot later overwrite the array
        // set here.
        initClass();
        Labels.gameNames = gameNames;
    }
    
    public static final String[] getPlayerCounts() {
        initClass();
        return playerCounts;
    }
    
    public static final void setPlayerCounts(final String[] playerCounts) {
        initClass();
        Labels.playerCounts = playerCounts;
    }
    
    public static final String[] getFarmItems() {
        initClass();
        return farmItems;
    }
    
    public static final void setFarmItems(final String[] farmItems) {
        initClass();
        Labels.farmItems = farmItems;
    }
    
    public static final String[] getPoses() {
        initClass();
        return poses;
    }
    
    public static final void setPoses(final String[] poses) {
        initClass();
        Labels.poses = poses;
    }
    
    /**
     * Getters return these arrays themselves, so a caller changing an entry changes it for all
     * callers.
     */
    public static void initStatics() {
        Labels.gameNames = new String[] { "Ti\u1ebfn l\u00ean", "Ph\u1ecfm", "C\u1edd t\u01b0\u1edbng", "Caro" };
        Labels.playerCounts = new String[] { "Solo 2 ng\u01b0\u1eddi", "3 ng\u01b0\u1eddi", "4 ng\u01b0\u1eddi" };
        Labels.farmItems = new String[] { "Ph\u00e2n b\u00f3n", "Thu\u1ed1c tr\u1eeb s\u00e2u", "Thu\u1ed1c di\u1ec7t c\u1ecf", "Thu\u1ed1c b\u1ed5", "Thu\u1ed1c 2", "Thu\u1ed1c 3", "G\u00e0", "B\u00f2", "Heo", "Ch\u00f3" };
        Labels.poses = new String[] { "Nh\u1ea3y", "N\u1eb1m", "Ng\u1ed3i b\u1ec7t", "Qu\u1ef3" };
    }
    
    public static int initState;
    public static Thread initThread;
    
    public Labels() {
        initClass();
    }
    
    /**
     * Resets the state to 0, so the next access runs initStatics again and rebuilds the arrays.
     */
    public static void cleanup() {
        Labels.gameNames = null;
        Labels.playerCounts = null;
        Labels.farmItems = null;
        Labels.poses = null;
        Labels.initState = 0;
        Labels.initThread = null;
    }
    
    // States: 0 = not started, 1 = running, 2 = done, 3 = failed
    public static void initClass() {
        try {
            // Fast path after success, taken without the lock.
            if (Labels.initState == 2) {
                return;
            }
            // A nested call on the thread running initStatics returns at once instead of waiting
            // on its own state 1.
            if (Labels.initThread == Thread.currentThread()) {
                return;
            }
            final Class clazz = runtime.Loader.loadClass("bnzf.b.u", -117, 1);
            synchronized (clazz) {
                // Other threads sleep until the running thread sets 2 or 3 and calls notifyAll; an
                // interrupt is ignored and the wait resumes.
                while (Labels.initState == 1) {
                    try {
                        clazz.wait();
                    }
                    catch (InterruptedException ex) {}
                }
                if (Labels.initState == 2) {
                    return;
                }
                // After a failed attempt, every call that gets here fails until cleanup; the plain
                // Exception leaves through rethrow.
                if (Labels.initState == 3) {
                    throw new Exception();
                }
                // Claimed under the lock, so only one thread goes on to run initStatics.
                Labels.initState = 1;
                Labels.initThread = Thread.currentThread();
            }
            try {
                // Runs outside the lock; waiting threads release the monitor while they wait.
                initStatics();
            }
            catch (Exception ex2) {
                Labels.initState = 3;
                ex2.printStackTrace();
            }
            // On failure, waiters are woken to find state 3, and this call throws a
            // RuntimeException.
            if (Labels.initState == 3) {
                synchronized (clazz) {
                    Labels.initThread = null;
                    clazz.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (clazz) {
                Labels.initState = 2;
                clazz.notifyAll();
            }
            runtime.Loader.markInitialized(72, -117, 1);
            // Cleared after state 2 is published, so later calls take the fast path.
            Labels.initThread = null;
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is erased, so the throwable is thrown unchanged and callers can write throw
        // before the call.
        throw (T) thrown;
    }
}
