/*
 * Static math and storage helpers: degree-based fixed-point trigonometry from lookup tables scaled
 * by 1024, random numbers from one shared Random, an integer distance, and one-record persistence
 * through RecordStore. Every entry point first calls ensureInit, which runs initStatics once to
 * create the Random and the sine table, then initTables for cosTable and tanTable. cleanupStatics
 * drops all state and sets the init flag back to 0, so the next call builds it again.
 */
package bnzf.game;

import java.util.Random;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import runtime.Loader;

public final class MathUtil {

	private static Random rng;
	// Trigonometric tables indexed by degree (0..90), values scaled by 1024.
	private static short[] sinTable;
	private static short[] cosTable;
	private static int[] tanTable;
	/**
	 * Init state read by ensureInit: 0 not started, 1 running, 2 done, 3 failed.
	 */
	public static int initState;
	/**
	 * Thread running initStatics; its own nested calls pass ensureInit without waiting.
	 */
	public static Thread initThread;

	public MathUtil() {
		ensureInit();
	}

	/**
	 * Derives cos by complement (cos[i] = sin[90-i]) and tan as sin/cos scaled by 1024, e.g. at 45
	 * degrees (724<<10)/724 = 1024; at 90 cos is 0, so tan is stored as Integer.MAX_VALUE.
	 */
	public static void initTables() {
		ensureInit();
		cosTable = new short[91];
		tanTable = new int[91];
		int i = 0;
		for (; i <= 90; i++) {
			cosTable[i] = sinTable[90 - i];
			if (cosTable[i] == 0)
				tanTable[i] = 0x7FFFFFFF;
			else
				tanTable[i] = (sinTable[i] << 10) / cosTable[i];
		}

	}

	/**
	 * Folds a normalized angle into the 0..90 table by quadrant symmetry, e.g. 120 reads
	 * sinTable[60] = 887 and 200 gives -sinTable[20] = -350.
	 */
	public static final int sin(int angle) {
		ensureInit();
		int normalized;
		if ((normalized = normalizeAngle(angle)) >= 0 && normalized < 90)
			return sinTable[normalized];
		if (normalized >= 90 && normalized < 180)
			return sinTable[180 - normalized];
		if (normalized >= 180 && normalized < 270)
			return -sinTable[normalized - 180];
		else
			return -sinTable[360 - normalized];
	}

	/**
	 * Same folding as sin with cosine signs: negative from 90 to 269, e.g. 120 gives
	 * -cosTable[60], and positive again from 270 on.
	 */
	public static final int cos(int angle) {
		ensureInit();
		int normalized;
		if ((normalized = normalizeAngle(angle)) >= 0 && normalized < 90)
			return cosTable[normalized];
		if (normalized >= 90 && normalized < 180)
			return -cosTable[180 - normalized];
		if (normalized >= 180 && normalized < 270)
			return -cosTable[normalized - 180];
		else
			return cosTable[360 - normalized];
	}

	/**
	 * Angle 0..359 of the vector (x, y): |y/x| scaled by 1024 is matched to the first table angle
	 * whose tangent reaches it, then moved by the signs, e.g. (100, 100) gives 1024, matched at
	 * 45, and (-100, 100) gives 135.
	 */
	public static final int atan2Degrees(int x, int y) {
		ensureInit();
		int angle;
		if (x != 0) {
			// The shift by 10 overflows once |y| passes about two million.
			int ratio = Math.abs((y << 10) / x);
			// first angle whose tangent reaches the ratio
			int index = 0;
			angle = 0;
			do {
				if (index > 90)
					break;
				// With tanTable[90] at Integer.MAX_VALUE after initTables, a match is found by 90
				// at the latest.
				if (tanTable[index] >= ratio) {
					angle = index;
					break;
				}
				index++;
			} while (true);
			if (y >= 0 && x < 0)
				angle = 180 - angle;
			if (y < 0 && x < 0)
				angle += 180;
			if (y < 0 && x >= 0)
				angle = (360 - angle) % 360;
		} else {
			// On the vertical axis positive y gives 90, and y <= 0 gives 270, including the zero
			// vector.
			angle = y <= 0 ? 270 : 90;
		}
		return angle;
	}

	/**
	 * Wraps by one 360 only, so the result lies in 0..359 just for input -360..719, e.g. 370
	 * becomes 10 and -30 becomes 330.
	 */
	public static final int normalizeAngle(int angle) {
		ensureInit();
		if (angle >= 360)
			angle -= 360;
		if (angle < 0)
			angle += 360;
		return angle;
	}

	/**
	 * The remainder keeps the sign of nextInt(), so results span -(bound-1)..bound-1; bound of 0 throws
	 * ArithmeticException.
	 */
	public static int randomModulo(int bound) {
		ensureInit();
		return rng.nextInt() % bound;
	}

	/**
	 * Uniform in 0..bound-1; bound <= 0 makes Random.nextInt throw IllegalArgumentException.
	 */
	public static int nextRandom(int bound) {
		ensureInit();
		return rng.nextInt(bound);
	}

	public static int pickRandom(int first, int second) {
		ensureInit();
		if (rng.nextInt(2) == 0)
			return first;
		else
			return second;
	}

	public static int absInt(int value) {
		ensureInit();
		return value < 0 ? -value : value;
	}

	/**
	 * Euclidean distance from (x1, y1) to (x2, y2) by integer Newton iteration; differences above
	 * about 46340 overflow the square.
	 */
	public static int distance(int x1, int y1, int x2, int y2) {
		ensureInit();
		int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
		// Identical points return 0 here, which also keeps the Newton step from dividing by a zero
		// root.
		if (squared <= 0) {
			return 0;
		} else {
			// integer square root by Newton's method
			int root = (squared + 1) / 2;
			int previous;
			do {
				previous = root;
				// For (0,0) to (3,4): squared 25, root 13, then 7, 5 and 5, stopping once two steps
				// differ by at most 1.
				root = (root + squared / root) / 2;
			} while (Math.abs(previous - root) > 1);
			return root;
		}
	}

	/**
	 * Keeps only the low 8 bits of value; storage errors are ignored.
	 */
	public static void saveByte(String name, int value) {
		ensureInit();
		try {
			byte data[];
			(data = new byte[1])[0] = (byte) value;
			saveRecord(name, data);
		} catch (Exception exception) {
		}
	}

	/**
	 * One record per store name: record 1 is overwritten when the store has records, otherwise
	 * added.
	 */
	public static void saveRecord(String name, byte data[]) throws RecordStoreException {
		ensureInit();
		RecordStore recordStore = Loader.openRecordStore(name, true, -117, 0);
		try {
			if (recordStore.getNumRecords() > 0)
				recordStore.setRecord(1, data, 0, data.length);
			else
				recordStore.addRecord(data, 0, data.length);
		} finally {
			recordStore.closeRecordStore();
		}
	}

	/**
	 * Record 1 of the named store, or null on any failure such as a missing store.
	 */
	public static byte[] loadRecord(String name) {
		ensureInit();
		try {
			RecordStore recordStore = Loader.openRecordStore(name, false, -117, 0);
			try {
				return recordStore.getRecord(1);
			} finally {
				recordStore.closeRecordStore();
			}
		} catch (Exception exception) {
			return null;
		}
	}

	public static void saveString(String name, String value) {
		ensureInit();
		try {
			saveRecord(name, value.getBytes("UTF-8"));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Null when nothing is stored; falls back to the default charset if UTF-8 is unavailable.
	 */
	public static String loadString(String name) {
		ensureInit();
		byte data[];
		if ((data = loadRecord(name)) == null)
			return null;
		try {
			return new String(data, "UTF-8");
		} catch (Exception exception) {
			return new String(data);
		}
	}

	/**
	 * The byte comes back sign-extended (-128..127), and -1 also means no record, so a stored -1
	 * reads like a missing one.
	 */
	public static int loadByte(String name) {
		ensureInit();
		byte data[];
		if ((data = loadRecord(name)) == null)
			return -1;
		else
			return data[0];
	}

	public static final Random getRng() {
		ensureInit();
		return rng;
	}

	public static final void setRng(Random random) {
		ensureInit();
		rng = random;
	}

	public static final short[] getSinTable() {
		ensureInit();
		return sinTable;
	}

	public static final void setSinTable(short table[]) {
		ensureInit();
		sinTable = table;
	}

	public static final short[] getCosTable() {
		ensureInit();
		return cosTable;
	}

	public static final void setCosTable(short table[]) {
		ensureInit();
		cosTable = table;
	}

	public static final int[] getTanTable() {
		ensureInit();
		return tanTable;
	}

	public static final void setTanTable(int table[]) {
		ensureInit();
		tanTable = table;
	}

	/**
	 * Run once by ensureInit: creates the Random, installs the 91-entry sine table and builds the
	 * cosine and tangent tables from it.
	 */
	public static void initStatics() {
		rng = new Random();
		short table[] = new short[91];
		table[0] = 0;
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
		sinTable = table;
		initTables();
	}

	public static void cleanupStatics() {
		rng = null;
		sinTable = null;
		cosTable = null;
		tanTable = null;
		initState = 0;
		initThread = null;
	}

	// Runs the static initializer once; other threads wait while it is running.
	public static void ensureInit() {
		try {
			// Fast path once initialization is done.
			if (initState == 2)
				return;
			// The initializing thread re-enters from nested calls; returning keeps it from waiting
			// on itself.
			if (initThread == Thread.currentThread())
				return;
			Class classLock = Loader.loadClass("bnzf.a.jh", -117, 0);
			// Other threads wait on the class lock while state is 1; the loop survives interrupts
			// and spurious wakeups.
			synchronized (classLock) {
				if (initState == 1) {
					do {
						try {
							classLock.wait();
						} catch (InterruptedException interruptedexception) {
						}
					} while (initState == 1);
				}
				if (initState == 2)
					return;
				// After a failure every later call throws instead of retrying.
				if (initState == 3)
					throw new Exception();
				initState = 1;
				initThread = Thread.currentThread();
			}
			try {
				initStatics();
			} catch (Exception exception) {
				initState = 3;
				exception.printStackTrace();
			}
			// Waiters are woken before throwing so they see state 3 and fail too.
			if (initState == 3) {
				synchronized (classLock) {
					initThread = null;
					classLock.notifyAll();
				}
				throw new RuntimeException();
			}
			// Publishing 2 under the lock wakes all waiters into the fast path.
			synchronized (classLock) {
				initState = 2;
				classLock.notifyAll();
			}
			Loader.markInitialized(56, -117, 0);
			initThread = null;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * The unchecked generic cast lets any Throwable, checked or not, leave without a throws
	 * clause; it never returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
