/*
 * Drives sprites of two kinds, 51 and 52, that wander near a shared origin until their key is
 * pressed, then head for a kind-specific target and deliver to Farm on arrival. Static fields hold
 * the origin, the two targets and a count per kind. The constructor increments a count and places
 * the sprite near the origin. The overridden Sprite hooks split the work: checkKeyPress sets
 * moving, resetPosition picks a wander point or the target, and checkArrival stops the sprite and
 * calls Farm.deliver. initClass initializes Sprite and then this class's fields once.
 */
package bnzf.game;

import runtime.Loader;

public final class TargetSprite extends Sprite {

				/**
				 * Progress of initClass: 0 not started, 1 running, 2 done, 3 failed.
				 */
				public static int initState;
    public static Thread initThread;


    public static int score;
    /**
     * Corner of the area where sprites spawn and wander, set to (24, 144) by initFields.
     */
    private static Point origin;
    /**
     * Destination of a moving kind 52 sprite.
     */
    public static Point leftTarget;
    /**
     * Destination of any other moving sprite, and the arrival test for kind 51.
     */
    public static Point rightTarget;
    public static Point spawnPoint;
    /**
     * Count of constructed sprites of any kind other than 51; as a byte it wraps past 127.
     */
    public static byte kindACount;
    /**
     * Count of constructed kind 51 sprites.
     */
    public static byte kindBCount;

    public TargetSprite() {
        initClass();
    }

    public TargetSprite(int id, byte kind) {
        // The super call must come first, so origin is read through getOrigin, which runs initClass.
        // Offsets are random indices times 4, e.g. index 10 gives 40 pixels.
        super(getOrigin().x + (MathUtil.nextRandom(42) << 2), getOrigin().y + (MathUtil.nextRandom(6) << 2), id, kind);
        // getOrigin has already run initClass, so this call returns at once.
        initClass();
        // Kind 51 increments kindBCount; any other kind, not only 52, increments kindACount.
        if (kind == 51) {
            TargetSprite.kindBCount++;
            return;
        }
        TargetSprite.kindACount++;
    }

    /**
     * Gives the sprite a fresh target Point. While idle it moves to a wander point offset from
     * origin by 0 to 236 pixels across and 0 to 44 down, in steps of 4; once moving it heads for
     * its kind's target.
     */
    @Override
    public final void resetPosition() {
        this.target = new Point();
        if (!this.moving) {
            this.moveTo(new Point(TargetSprite.origin.x + (MathUtil.nextRandom(60) << 2), TargetSprite.origin.y + (MathUtil.nextRandom(12) << 2)));
            return;
        }
        if (this.kind == 52) {
            this.moveTo(TargetSprite.leftTarget);
            return;
        }
        this.moveTo(TargetSprite.rightTarget);
    }

    /**
     * Only a ready, idle sprite reacts: kind 52 to Sprite.keys[2] and kind 51 to Sprite.keys[1].
     * This only sets moving; resetPosition chooses the target.
     */
    @Override
    public final void checkKeyPress() {
        if (!this.ready || this.moving) {
            return;
        }
        if ((this.kind == 52 && Sprite.keys[2]) || (this.kind == 51 && Sprite.keys[1])) {
            this.moving = true;
        }
    }

    @Override
    public final void checkArrival() {
        super.checkArrival();
        // Arrival means within 20 pixels horizontally and 15 vertically of the kind's target. It
        // stops the sprite, clears ready so the key no longer triggers it, and delivers product
        // kind - 50, which is 1 or 2.
        if (this.moving && ((this.kind == 52 && MathUtil.absInt(TargetSprite.leftTarget.x - this.x) < 20 && MathUtil.absInt(TargetSprite.leftTarget.y - this.y) < 15) || (this.kind == 51 && MathUtil.absInt(TargetSprite.rightTarget.x - this.x) < 20 && MathUtil.absInt(TargetSprite.rightTarget.y - this.y) < 15))) {
            this.moving = false;
            this.ready = false;
            Farm.getInstance().refresh();
            Farm.deliver(this.kind - 50, this.slot);
        }
        // points is set on every call, whether or not the sprite arrived: 150 for kind 51 and 200
        // for kind 52.
        this.points = 100 + 50 * (this.kind - 50);
    }

    public static final int getScore() {
        initClass();
        return score;
    }

    public static final void setScore(int score) {
        initClass();
        TargetSprite.score = score;
    }

    public static final Point getOrigin() {
        initClass();
        return origin;
    }

    public static final void setOrigin(Point origin) {
        initClass();
        TargetSprite.origin = origin;
    }

    public static final Point getLeftTarget() {
        initClass();
        return leftTarget;
    }

    public static final void setLeftTarget(Point leftTarget) {
        initClass();
        TargetSprite.leftTarget = leftTarget;
    }

    public static final Point getRightTarget() {
        initClass();
        return rightTarget;
    }

    public static final void setRightTarget(Point rightTarget) {
        initClass();
        TargetSprite.rightTarget = rightTarget;
    }

    public static final Point getSpawnPoint() {
        initClass();
        return spawnPoint;
    }

    public static final void setSpawnPoint(Point spawnPoint) {
        initClass();
        TargetSprite.spawnPoint = spawnPoint;
    }

    public static final byte getKindACount() {
        initClass();
        return kindACount;
    }

    public static final void setKindACount(byte kindACount) {
        initClass();
        TargetSprite.kindACount = kindACount;
    }

    public static final byte getKindBCount() {
        initClass();
        return kindBCount;
    }

    public static final void setKindBCount(byte kindBCount) {
        initClass();
        TargetSprite.kindBCount = kindBCount;
    }

    /**
     * leftTarget, rightTarget and spawnPoint are not set here and stay null until their setters
     * run.
     */
    public static void initFields() {
        TargetSprite.score = 0;
        TargetSprite.origin = new Point(24, 144);
        TargetSprite.kindACount = 0;
        TargetSprite.kindBCount = 0;
    }

    /**
     * Locks on a class loaded by name. Other threads wait while the state is 1, a reentrant call
     * from the initializing thread returns at once, and state 3 makes later calls throw.
     */
    public static void initClass() {
        try {
            if (TargetSprite.initState == 2) {
                return;
            }
            if (TargetSprite.initThread == Thread.currentThread()) {
                return;
            }
            Class lockObject = Loader.loadClass("bnzf.a.ia", -117, 0);
            synchronized (lockObject) {
                while (TargetSprite.initState == 1) {
                    try {
                        lockObject.wait();
                    } catch (InterruptedException exception) {
                    }
                }
                if (TargetSprite.initState == 2) {
                    return;
                }
                if (TargetSprite.initState == 3) {
                    // Thrown inside the try, so the catch at the end rethrows it unchanged.
                    throw new Exception();
                }
                TargetSprite.initState = 1;
                TargetSprite.initThread = Thread.currentThread();
            }
            try {
                // Sprite is initialized before this class's fields; if it fails, the state also
                // becomes 3.
                Sprite.initClass();
                initFields();
            } catch (Exception ex) {
                TargetSprite.initState = 3;
                ex.printStackTrace();
            }
            // Waiters are woken so they see state 3 before this call throws.
            if (TargetSprite.initState == 3) {
                synchronized (lockObject) {
                    TargetSprite.initThread = null;
                    lockObject.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (lockObject) {
                TargetSprite.initState = 2;
                lockObject.notifyAll();
            }
            Loader.markInitialized(49, -117, 0);
            TargetSprite.initThread = null;
        } catch (Throwable undeclared) {
            // rethrow throws the original throwable unchanged; its return type only lets this line
            // be written as a throw.
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets every field, initState included, to its zero value, so the next initClass call runs
     * initFields again and restores origin.
     */
    public static void resetFields() {
        TargetSprite.score = 0;
        TargetSprite.origin = null;
        TargetSprite.leftTarget = null;
        TargetSprite.rightTarget = null;
        TargetSprite.spawnPoint = null;
        TargetSprite.kindACount = 0;
        TargetSprite.kindBCount = 0;
        TargetSprite.initState = 0;
        TargetSprite.initThread = null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
