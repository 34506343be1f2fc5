/*
 * Runs two decorative effects from shared static state: sprite-drawn flowers that fall and drift
 * sideways, and small colored petals that sway by sampling a wave table. spawnFlowers and
 * initPetals fill the floatingFlowers and fallingPetals vectors. updatePetals moves both sets each
 * frame and recycles or removes items that leave the view, and drawFlowers and drawPetals paint
 * them relative to Viewport. The petal loops index the first petalCount entries of fallingPetals
 * and of the per-petal arrays that initPetals allocates. Static methods and the constructor call
 * initClass first; the instance method updatePetals does not, and relies on the constructor having
 * done so.
 */
package bnzf.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import bnzf.game.main.GameScreen;
import runtime.Loader;

public final class ParticleSystem {

	/**
	 * Progress of initClass: 0 not started, 1 running, 2 done, 3 failed.
	 */
	public static int initState;
			public static Thread initThread;


    public static ParticleSystem instance;
    /**
     * Built on the first spawnFlowers call and reused by later batches.
     */
    private static Animation flowerSprite;
    public static Vector floatingFlowers;
    public static Vector fallingPetals;
    /**
     * Number of petals, set to 10 by initFields; it bounds every petal loop.
     */
    private static int petalCount;
    /**
     * Horizontal sign of each petal, -1 or 1.
     */
    private static byte[] petalDirections;
    /**
     * Sign applied to each petal's vertical step, 1 at first and -1 after it rises above y -50.
     */
    private static byte[] petalStates;
    /**
     * Twenty values from 0 to 342 in steps of 18 that the petal motion samples at random.
     */
    private static int[] waveOffsets;
    /**
     * The three colors a petal cycles through as its frame advances.
     */
    private static int[] petalColors;

    public ParticleSystem() {
        initClass();
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards, unless
     * setInstance replaces it.
     */
    public static ParticleSystem sharedInstance() {
        initClass();
        if (ParticleSystem.instance == null) {
            ParticleSystem.instance = new ParticleSystem();
        }
        return ParticleSystem.instance;
    }

    /**
     * Does nothing while any flowers remain. Adds count markers spread over up to two screen widths
     * from the margin and two screen heights above the bottom edge, so most start off screen.
     */
    public static void spawnFlowers(int count) {
        initClass();
        // A new batch can only start after updatePetals has removed every flower.
        if (floatingFlowers.size() > 0) {
            return;
        }
        if (ParticleSystem.flowerSprite == null) {
            ImageLoader.preload("/effect.av");
            ParticleSystem.flowerSprite = new Animation(ImageLoader.loadImage("flowerDown"), 7, 4);
            ImageLoader.setCache(null);
        }
        for (int i = 0; i < count; i++) {
            Marker mark = new Marker(Viewport.getX() - GameScreen.getMargin() + MathUtil.nextRandom(GameScreen.getScreenWidth() << 1), Viewport.getY() + GameScreen.getScreenHeight() - MathUtil.nextRandom(GameScreen.getScreenHeight() << 1), 1, 1 + MathUtil.nextRandom(3));
            // nextRandom(2) gives 0 or 1, and 0 is turned into -1, so direction is always -1 or 1;
            // drawFlowers picks frame 0 or 1 from it.
            mark.direction = MathUtil.nextRandom(2);
            if (mark.direction == 0) {
                mark.direction = -1;
            }
            floatingFlowers.addElement(mark);
        }
    }

    /**
     * Appends petalCount petals and reallocates the direction and state arrays. A second call
     * appends more petals, but the loops still use only the first petalCount entries.
     */
    public static void initPetals() {
        initClass();
        petalDirections = new byte[petalCount];
        petalStates = new byte[petalCount];
        for (int i = 0; i < petalCount; i++) {
            int startX = Viewport.getX() + MathUtil.nextRandom(GameScreen.getScreenWidth());
            // Petals start in a random column of the view and 0 to 49 pixels above y 0.
            int startY = 0 - MathUtil.nextRandom(50);
            // The third argument, i << 1, differs for each petal: 0, 2, ..., 18 for 10 petals.
            Point petal = new Point(startX, startY, i << 1);
            fallingPetals.addElement(petal);
            petalDirections[i] = (byte) MathUtil.nextRandom(2);
            if (petalDirections[i] == 0) {
                petalDirections[i] = -1;
            }
            petalStates[i] = 1;
        }
        // The table is allocated once and refilled on every call.
        if (waveOffsets == null) {
            waveOffsets = new int[20];
        }
        for (int i = 0; i < waveOffsets.length; i++) {
            waveOffsets[i] = i * 18;
        }
    }

    /**
     * Each petal axis uses its own random table entry. The x step is the cosine and the y step the
     * negated sine from MathUtil, shifted right by 10 and multiplied by the petal's sign.
     */
    public final void updatePetals() {
        if (fallingPetals.size() > 0) {
            for (int i = 0; i < ParticleSystem.petalCount; i++) {
                Point petal = (Point) fallingPetals.elementAt(i);
                petal.x += petalDirections[i] * (MathUtil.cos(MathUtil.normalizeAngle(waveOffsets[MathUtil.nextRandom(20)])) >> 10);
                petal.y += (-MathUtil.sin(MathUtil.normalizeAngle(waveOffsets[MathUtil.nextRandom(20)])) >> 10) * petalStates[i];
                // A petal is recycled once it is more than 20 pixels past either side of the view
                // or more than 10 below its bottom, and gets a fresh column, height, direction and
                // state.
                if (petal.x < Viewport.getX() - 20 || petal.x > Viewport.getX() + GameScreen.getScreenWidth() + 20 || petal.y > Viewport.getY() + GameScreen.getScreenHeight() + 10) {
                    petal.x = Viewport.getX() + MathUtil.nextRandom(GameScreen.getScreenWidth());
                    petal.y = -MathUtil.nextRandom(50);
                    petalDirections[i] = (byte) MathUtil.nextRandom(2);
                    if (petalDirections[i] == 0) {
                        petalDirections[i] = -1;
                    }
                    petalStates[i] = 1;
                }
                if (petal.y < -50 && petalStates[i] == 1) {
                    petalStates[i] = -1;
                }
            }
        }
        if (floatingFlowers.size() > 0) {
            for (int i = 0; i < floatingFlowers.size(); i++) {
                Marker flower = (Marker) floatingFlowers.elementAt(i);
                // Flowers fall 2 pixels per update and reverse their sideways drift whenever
                // nextRandom(5) returns 2.
                flower.y += 2;
                if (MathUtil.nextRandom(5) == 2) {
                    flower.direction = -flower.direction;
                }
                flower.x += flower.direction;
                // Each pass below the bottom increments cycles. Once it exceeds 5 the flower is
                // removed, and i-- revisits the slot that the next flower shifted into.
                if (flower.y > Viewport.getY() + GameScreen.getScreenHeight()) {
                    flower.cycles++;
                    if (flower.cycles > 5) {
                        floatingFlowers.removeElement(flower);
                        i--;
                    } else {
                        // Otherwise the flower reappears 0 to 190 pixels above the view in steps
                        // of 10; a random value of 7 puts it 70 pixels above.
                        flower.y = Viewport.getY() - MathUtil.nextRandom(20) * 10;
                    }
                }
            }
        }
    }

    /**
     * Draws only flowers strictly inside the view horizontally and below its top edge; the bottom
     * edge is not checked. Leftward drift uses frame 0 and rightward drift frame 1.
     */
    public static void drawFlowers(Graphics g) {
        initClass();
        if (floatingFlowers.size() <= 0) {
            return;
        }
        for (int i = 0; i < floatingFlowers.size(); i++) {
            Marker flower;
            if ((flower = (Marker) floatingFlowers.elementAt(i)).x > Viewport.getX() && flower.x < Viewport.getX() + GameScreen.getScreenWidth() && flower.y > Viewport.getY()) {
                flowerSprite.draw(flower.direction == -1 ? 0 : 1, flower.x, flower.y, 0, g);
            }
        }
    }

    /**
     * Each petal's frame advances here, so colors cycle at the draw rate. Frames run from 0 to 20,
     * and frame / 7 picks color 0, 1 or 2; frame 14 gives index 2. Each petal is drawn as a 2 by 1
     * rectangle.
     */
    public static void drawPetals(Graphics g) {
        initClass();
        if (fallingPetals.size() <= 0) {
            return;
        }
        for (int i = 0; i < petalCount; i++) {
            Point petal = (Point) fallingPetals.elementAt(i);
            petal.frame++;
            if (petal.frame > 20) {
                petal.frame = 0;
            }
            g.setColor(petalColors[petal.frame / 7]);
            g.fillRect(petal.x, petal.y, 2, 1);
        }
    }

    public static final ParticleSystem getInstance() {
        initClass();
        return instance;
    }

    public static final void setInstance(ParticleSystem instance) {
        initClass();
        ParticleSystem.instance = instance;
    }

    public static final Animation getFlowerSprite() {
        initClass();
        return flowerSprite;
    }

    public static final void setFlowerSprite(Animation flowerSprite) {
        initClass();
        ParticleSystem.flowerSprite = flowerSprite;
    }

    public static final Vector getFloatingFlowers() {
        initClass();
        return floatingFlowers;
    }

    public static final void setFloatingFlowers(Vector floatingFlowers) {
        initClass();
        ParticleSystem.floatingFlowers = floatingFlowers;
    }

    public static final Vector getFallingPetals() {
        initClass();
        return fallingPetals;
    }

    public static final void setFallingPetals(Vector fallingPetals) {
        initClass();
        ParticleSystem.fallingPetals = fallingPetals;
    }

    public static final int getPetalCount() {
        initClass();
        return petalCount;
    }

    public static final void setPetalCount(int petalCount) {
        initClass();
        ParticleSystem.petalCount = petalCount;
    }

    public static final byte[] getPetalDirections() {
        initClass();
        return petalDirections;
    }

    public static final void setPetalDirections(byte[] petalDirections) {
        initClass();
        ParticleSystem.petalDirections = petalDirections;
    }

    public static final byte[] getPetalStates() {
        initClass();
        return petalStates;
    }

    public static final void setPetalStates(byte[] petalStates) {
        initClass();
        ParticleSystem.petalStates = petalStates;
    }

    public static final int[] getWaveOffsets() {
        initClass();
        return waveOffsets;
    }

    public static final void setWaveOffsets(int[] waveOffsets) {
        initClass();
        ParticleSystem.waveOffsets = waveOffsets;
    }

    public static final int[] getPetalColors() {
        initClass();
        return petalColors;
    }

    public static final void setPetalColors(int[] petalColors) {
        initClass();
        ParticleSystem.petalColors = petalColors;
    }

    /**
     * Creates the empty vectors that spawnFlowers and initPetals fill.
     */
    public static void initFields() {
        ParticleSystem.floatingFlowers = new Vector();
        ParticleSystem.fallingPetals = new Vector();
        ParticleSystem.petalCount = 10;
        ParticleSystem.petalColors = new int[]{12647938, 10207020, 7636542};
    }

    /**
     * Locks on a class loaded by name. Other threads wait while the state is 1, a reentrant call
     * from the initializing thread returns at once, and after a failure state 3 makes every later
     * call throw.
     */
    public static void initClass() {
        try {
            if (ParticleSystem.initState == 2) {
                return;
            }
            if (ParticleSystem.initThread == Thread.currentThread()) {
                return;
            }
            Class lockObject = Loader.loadClass("bnzf.a.im", -117, 0);
            synchronized (lockObject) {
                while (ParticleSystem.initState == 1) {
                    try {
                        lockObject.wait();
                    } catch (InterruptedException exception) {
                    }
                }
                if (ParticleSystem.initState == 2) {
                    return;
                }
                if (ParticleSystem.initState == 3) {
                    // Thrown inside the try, so the catch at the end rethrows it unchanged.
                    throw new Exception();
                }
                ParticleSystem.initState = 1;
                ParticleSystem.initThread = Thread.currentThread();
            }
            try {
                initFields();
            } catch (Exception ex) {
                ParticleSystem.initState = 3;
                ex.printStackTrace();
            }
            // Waiters are woken so they see state 3 before this call throws.
            if (ParticleSystem.initState == 3) {
                synchronized (lockObject) {
                    ParticleSystem.initThread = null;
                    lockObject.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (lockObject) {
                ParticleSystem.initState = 2;
                lockObject.notifyAll();
            }
            Loader.markInitialized(52, -117, 0);
            ParticleSystem.initThread = null;
        } catch (Throwable undeclared) {
            // rethrow throws the original throwable unchanged; its return type only lets this line
            // be written as a throw.
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets every field, initState included, to its zero value, so the next initClass call rebuilds
     * the vectors. updatePetals does not call initClass and needs that to happen first.
     */
    public static void resetFields() {
        ParticleSystem.instance = null;
        ParticleSystem.flowerSprite = null;
        ParticleSystem.floatingFlowers = null;
        ParticleSystem.fallingPetals = null;
        ParticleSystem.petalCount = 0;
        ParticleSystem.petalDirections = null;
        ParticleSystem.petalStates = null;
        ParticleSystem.waveOffsets = null;
        ParticleSystem.petalColors = null;
        ParticleSystem.initState = 0;
        ParticleSystem.initThread = null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
