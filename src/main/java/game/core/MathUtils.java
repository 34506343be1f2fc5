/*
 * Provides integer trigonometry from lookup tables of whole degrees scaled by 1024, a shared
 * random generator, an integer distance, and helpers that store bytes or UTF-8 strings as record 1
 * of a named record store. staticInit builds the sine table and then derives the cosine and
 * tangent tables from it. ensureInit runs staticInit once before any other static method proceeds,
 * which is what sin, cos and atan2 rely on. cleanup drops the tables and the generator and resets
 * the state, so the next call builds them again.
 */
package game.core;

import java.util.Random;

import javax.microedition.rms.RecordStore;

import runtime.Loader;

public final class MathUtils {

    /**
     * Used by the random helpers; it is created in staticInit and can be replaced through
     * setRandom.
     */
    private static Random random;
    /**
     * Holds 91 entries for 0..90 degrees inclusive; sin mirrors the other quadrants from it.
     */
    private static short[] sinTable;
    /**
     * Cosine by degree, which is sinTable read backwards.
     */
    private static short[] cosTable;
    /**
     * Tangent by degree scaled by 1024, in ascending order, with Integer.MAX_VALUE where the
     * cosine is 0; atan2 searches it from the start.
     */
    private static int[] tanTable;

    /**
     * 0 before init, 1 while staticInit runs, 2 when done, 3 after a failure; ensureInit drives
     * it.
     */
    public static int initState;
    /**
     * The thread running staticInit, so that its own calls into this class pass through ensureInit
     * without waiting.
     */
    public static Thread initThread;
    public MathUtils() {MathUtils.ensureInit();
    }

    /**
     * Run at the end of staticInit, since it reads sinTable; cos and atan2 need its tables.
     * Tangent is scaled by 1024: at 45 degrees 724<<10 / 724 = 1024, and at 30 degrees
     * 524288 / 887 = 591.
     */
    public static void initTanTable() {MathUtils.ensureInit();
        MathUtils.cosTable = new short[91];
        MathUtils.tanTable = new int[91];
        for (int i = 0; i <= 90; i++) {
            // cos(i) = sin(90 - i), so cosTable[30] reads sinTable[60] = 887.
            MathUtils.cosTable[i] = MathUtils.sinTable[90 - i];
            // Only i = 90 has a cosine of 0, because sinTable[0] keeps its default of 0; this
            // branch avoids a division by zero.
            if (MathUtils.cosTable[i] == 0)
                MathUtils.tanTable[i] = Integer.MAX_VALUE;
            else {
                // Shifting before the division keeps 10 fractional bits: at 60 degrees, 887<<10 /
                // 512 = 1774.
                MathUtils.tanTable[i] = MathUtils.sinTable[i] << 10;
                MathUtils.tanTable[i] /= MathUtils.cosTable[i];
            }
        }
    }

    /**
     * Reaches any angle from the 0..90 table through sin(180 - a) = sin(a) and sin(a + 180) =
     * -sin(a). For example, sin(210) takes the third branch and returns -sinTable[30] = -512.
     */
    public static final int sin(int a) {MathUtils.ensureInit();
        a = MathUtils.normalizeAngle(a);
        if (a >= 0 && a < 90)
            return MathUtils.sinTable[a];
        if (a >= 90 && a < 180)
            return MathUtils.sinTable[180 - a];
        if (a >= 180 && a < 270)
            return -MathUtils.sinTable[a - 180];
        return -MathUtils.sinTable[360 - a];
    }

    /**
     * Mirrors cosTable by quadrant: cos(120) = -cosTable[60] = -512, and cos(300) = cosTable[60] =
     * 512.
     */
    public static final int cos(int a) {MathUtils.ensureInit();
        a = MathUtils.normalizeAngle(a);
        if (a >= 0 && a < 90)
            return MathUtils.cosTable[a];
        if (a >= 90 && a < 180)
            return -MathUtils.cosTable[180 - a];
        if (a >= 180 && a < 270)
            return -MathUtils.cosTable[a - 180];
        return MathUtils.cosTable[360 - a];
    }

    /**
     * Returns the direction of the vector (x, y) in whole degrees from 0 to 359; note that x comes
     * first. The ratio |y/x| scaled by 1024 is matched to the first tangent entry at or above it,
     * and the signs of x and y then pick the quadrant.
     */
    public static final int atan2(final int x, final int y) {MathUtils.ensureInit();
        int n;
        int angle;
        if (x != 0) {
            final int abs = Math.abs((y << 10) / x);
            int i = 0;
            while (true) {
                if (i > 90) {
                    angle = 0;
                    break;
                }
                // For (-1, 1) the ratio is 1024; tanTable[44] is 987 and tanTable[45] is 1024, so
                // the angle is 45.
                if (MathUtils.tanTable[i] >= abs) {
                    angle = i;
                    break;
                }
                ++i;
            }
            // In the second quadrant (-1, 1) turns 45 into 135.
            if (y >= 0 && x < 0) {
                angle = 180 - angle;
            }
            // In the third quadrant 180 is added, so (-1, -1) gives 225.
            if (y < 0 && x < 0) {
                n = 180 + angle;
            } else {
                n = angle;
            }
            // In the fourth quadrant (1, -1) gives 315, and the modulo keeps an angle of 0 at 0
            // rather than 360.
            if (y < 0 && x >= 0) {
                n = (360 - angle) % 360;
            }
        } else {
            // With x = 0 there is no ratio: y > 0 gives 90, and y of 0 or below gives 270, which
            // includes the zero vector.
            n = ((y > 0) ? 90 : 270);
        }
        return n;
    }

    /**
     * Corrects by at most one lap, so the result is in 0..359 only for inputs from -360 to 719.
     * For example, 400 gives 40 and -90 gives 270.
     */
    public static final int normalizeAngle(int a) {MathUtils.ensureInit();
        if (a >= 360) {
            a -= 360;
        }
        if (a < 0) {
            a += 360;
        }
        return a;
    }

    /**
     * Keeps the sign of nextInt, so the result lies strictly between -bound and bound; a bound of
     * 0 throws ArithmeticException.
     */
    public static int randomMod(final int bound) {MathUtils.ensureInit();
        return MathUtils.random.nextInt() % bound;
    }

    /**
     * Returns a value in 0..bound-1, and Random.nextInt throws IllegalArgumentException for a
     * bound of 0 or less.
     */
    public static int randomInt(final int bound) {MathUtils.ensureInit();
        return MathUtils.random.nextInt(bound);
    }

    public static int randomPick(final int first, final int second) {MathUtils.ensureInit();
        // Each of the two arguments is returned with equal chance.
        if (MathUtils.random.nextInt(2) == 0) {
            return first;
        }
        return second;
    }

    /**
     * Integer.MIN_VALUE has no positive counterpart and comes back unchanged.
     */
    public static int abs(final int value) {MathUtils.ensureInit();
        int result;
        if (value < 0) {
            result = -value;
        } else {
            result = value;
        }
        return result;
    }

    /**
     * A squared distance of 0 or below returns 0. Example: (0,0) to (3,4) gives 25; the estimates
     * run 13, 7, 5, 5, and the result is 5.
     */
    public static int distance(final int x1, final int y1, final int x2, final int y2) {MathUtils.ensureInit();
        final int squared;
        if ((squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) <= 0) {
            return 0;
        }
        int previous;
        int estimate = (squared + 1) / 2;
        // Integer square root by Newton iteration
        do {
            previous = estimate;
            // The loop stops once two estimates differ by at most 1, so the result can be one
            // above the floor root: a squared distance of 8 gives estimates 4 and then 3, and
            // returns 3.
            estimate = (estimate + squared / estimate) / 2;
        } while (Math.abs(previous - estimate) > 1);
        return estimate;
    }

    /**
     * Only the low 8 bits are stored, and failures are ignored; loadByte reads the value back
     * sign-extended, so 200 returns -56.
     */
    public static void saveByte(final String key, final int value) {MathUtils.ensureInit();
        try {
            saveRecord(key, new byte[]{(byte) value});
        } catch (Exception ex) {
        }
    }

    /**
     * Keeps a single record per store. The store is created if it is absent; the first save adds a
     * record, and later saves overwrite record 1.
     */
    public static void saveRecord(final String key, final byte[] data) {MathUtils.ensureInit();
        // Record store errors are passed on unchecked
        try {
            final RecordStore store = Loader.openRecordStore(key, true, -117, 1);
            try {
                if (store.getNumRecords() > 0) {
                    store.setRecord(1, data, 0, data.length);
                } else {
                    store.addRecord(data, 0, data.length);
                }
            } finally {
                // The store is closed even when the write throws.
                store.closeRecordStore();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Opens the store without creating it, so a missing store, like any other failure, yields
     * null; otherwise record 1 is returned.
     */
    public static byte[] loadRecord(final String key) {MathUtils.ensureInit();
        try {
            final RecordStore store = Loader.openRecordStore(key, false, -117, 1);
            try {
                return store.getRecord(1);
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Encodes the string as UTF-8; failures are printed and not passed on, and a null value ends
     * up in that catch as well.
     */
    public static void saveString(final String key, final String value) {MathUtils.ensureInit();
        try {
            saveRecord(key, value.getBytes("UTF-8"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null when no record can be loaded; if UTF-8 decoding fails, the platform default
     * encoding is used instead.
     */
    public static String loadString(final String key) {MathUtils.ensureInit();
        final byte[] data;
        if ((data = loadRecord(key)) == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (Exception ex) {
            return new String(data);
        }
    }

    /**
     * Returns -1 when no record can be loaded; an empty record throws
     * ArrayIndexOutOfBoundsException at data[0].
     */
    public static int loadByte(final String key) {MathUtils.ensureInit();
        final byte[] data;
        if ((data = loadRecord(key)) == null) {
            return -1;
        }
        return data[0];
    }

    public static final Random getRandom() {MathUtils.ensureInit();
        return MathUtils.random;
    }

    public static final void setRandom(final Random random) {MathUtils.ensureInit();
        MathUtils.random = random;
    }

    public static final short[] getSinTable() {MathUtils.ensureInit();
        return MathUtils.sinTable;
    }

    /**
     * Replacing sinTable does not rebuild cosTable or tanTable; initTanTable must run again before
     * cos and atan2 follow the new table.
     */
    public static final void setSinTable(final short[] sinTable) {MathUtils.ensureInit();
        MathUtils.sinTable = sinTable;
    }

    public static final short[] getCosTable() {MathUtils.ensureInit();
        return MathUtils.cosTable;
    }

    public static final void setCosTable(final short[] cosTable) {MathUtils.ensureInit();
        MathUtils.cosTable = cosTable;
    }

    public static final int[] getTanTable() {MathUtils.ensureInit();
        return MathUtils.tanTable;
    }

    public static final void setTanTable(final int[] tanTable) {MathUtils.ensureInit();
        MathUtils.tanTable = tanTable;
    }

    /**
     * Installs the sine table, then initTanTable fills tanTable and cosTable from it.
     */
    public static void staticInit() {
        MathUtils.random = new Random();
        // Sine of 0..90 degrees, scaled by 1024
        short[] table = new short[91];
        // Entry 0 keeps its default of 0, which makes tanTable[0] and cosTable[90] both 0.
        table[1] = 18;
        table[2] = 36;
        table[3] = 54;
        table[4] = 71;
        table[5] = 89;
        table[6] = 107;
        table[7] = 125;
        table[8] = 143;
        table[9] = 160;
        table[10] = 178;
        table[11] = 195;
        table[12] = 213;
        table[13] = 230;
        table[14] = 248;
        table[15] = 265;
        table[16] = 282;
        table[17] = 299;
        table[18] = 316;
        table[19] = 333;
        table[20] = 350;
        table[21] = 367;
        table[22] = 384;
        table[23] = 400;
        table[24] = 416;
        table[25] = 433;
        table[26] = 449;
        table[27] = 465;
        table[28] = 481;
        table[29] = 496;
        table[30] = 512;
        table[31] = 527;
        table[32] = 543;
        table[33] = 558;
        table[34] = 573;
        table[35] = 587;
        table[36] = 602;
        table[37] = 616;
        table[38] = 630;
        table[39] = 644;
        table[40] = 658;
        table[41] = 672;
        table[42] = 685;
        table[43] = 698;
        table[44] = 711;
        table[45] = 724;
        table[46] = 737;
        table[47] = 749;
        table[48] = 761;
        table[49] = 773;
        table[50] = 784;
        table[51] = 796;
        table[52] = 807;
        table[53] = 818;
        table[54] = 828;
        table[55] = 839;
        table[56] = 849;
        table[57] = 859;
        table[58] = 868;
        table[59] = 878;
        table[60] = 887;
        table[61] = 896;
        table[62] = 904;
        table[63] = 912;
        table[64] = 920;
        table[65] = 928;
        table[66] = 935;
        table[67] = 943;
        table[68] = 949;
        table[69] = 956;
        table[70] = 962;
        table[71] = 968;
        table[72] = 974;
        table[73] = 979;
        table[74] = 984;
        table[75] = 989;
        table[76] = 994;
        table[77] = 998;
        table[78] = 1002;
        table[79] = 1005;
        table[80] = 1008;
        table[81] = 1011;
        table[82] = 1014;
        table[83] = 1016;
        table[84] = 1018;
        table[85] = 1020;
        table[86] = 1022;
        table[87] = 1023;
        table[88] = 1023;
        table[89] = 1024;
        table[90] = 1024;
        MathUtils.sinTable = table;
        initTanTable();
    }

    // Runs staticInit once; other threads wait until it has finished
    public static void ensureInit() {
        Class<?> lock = null;
        try {
            if (initState == 2)
                return;
            if (initThread == Thread.currentThread())
                return;
            // Waiting threads and the initializing thread synchronize on this class object
            // obtained from Loader.
            lock = Loader.loadClass("bnzf.b.jh", -117, 1);
            synchronized (lock) {
                while (initState == 1) {
                    try {
                        lock.wait();
                    } catch (InterruptedException exception) {
                    }
                }
                if (initState == 2)
                    return;
                // Once an init has failed, every later call throws until cleanup runs.
                if (initState == 3)
                    throw new Exception();
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
                // An Exception from staticInit sets state 3 instead of escaping, so the waiting
                // threads below are woken rather than left blocked.
                staticInit();
            } catch (Exception e) {
                initState = 3;
                e.printStackTrace();
            }
            if (initState == 3)
                synchronized (lock) {
                    initThread = null;
                    lock.notifyAll();
                    // This exception, like every other failure, leaves through rethrow without
                    // being wrapped.
                    throw new RuntimeException();
                }
            synchronized (lock) {
                initState = 2;
                lock.notifyAll();
            }
            // Completion is reported to Loader before initThread is cleared.
            Loader.markInitialized(56, -117, 1);
            initThread = null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returning to state 0 makes the next ensureInit run staticInit again.
     */
    public static void cleanup() {
        random = null;
        sinTable = null;
        cosTable = null;
        tanTable = null;
        initState = 0;
        initThread = null;
    }

    /**
     * Throws the given throwable unchanged through an unchecked cast; the RuntimeException return
     * type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
