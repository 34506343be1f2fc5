/*
 * A hero sprite on the farm board, plus class-wide counters. The constructor places the hero whose
 * id equals currentPlayerId at a random spot, and any other hero near that one or at a random
 * point when its own spot is not free. checkKeyPress switches on a selecting mode in which
 * resetPosition sends the sprite to a random marker, and checkArrival consumes a marker the sprite
 * reaches and calls Farm.eatMarker. Static fields are reached through accessors that call
 * ensureInitialized, which sets up Sprite first.
 */
package bnzf.game;

import runtime.Loader;

public final class HeroSprite extends Sprite {
    /**
     * Id of the hero that is placed freely; resetPosition gathers the other heroes around the hero
     * with this id.
     */
    public static int currentPlayerId = 0;
    public static int turnCount = 0;
    /**
     * Incremented once for each HeroSprite(int) built; the no-argument constructor leaves it
     * unchanged.
     */
    public static int spawnCount = 0;
    public static Point lastPosition;

    public HeroSprite() {
        ensureInitialized();
    }

	public HeroSprite(int playerId) {
        super(0, 0, playerId, (byte) 50);
        ensureInitialized();
        spawnCount++;
        this.target = new Point();
        if (currentPlayerId == playerId) {
            // x is 312 plus four times the random value; for example 10 gives 312 + 40 = 352.
            // Position, target and home all get the same value, so the sprite starts at rest.
            final int startX = 312 + (MathUtil.nextRandom(126) << 2);
            x = startX;
            this.target.x = startX;
            homeX = startX;
            // For example, a random value of 5 gives 72 + 20 = 92.
            final int startY = 72 + (MathUtil.nextRandom(24) << 2);
            y = startY;
            this.target.y = startY;
            homeY = startY;
        } else {
            // resetPosition sets where the sprite heads. If the current x, y is not free, a random
            // point from 24 and 48 in steps of 4 is used instead. x, y and the home point are then
            // taken from target.
            this.resetPosition();
            if (!BoardState.isFree(x, y)) {
                this.moveTo(new Point(24 + (MathUtil.nextRandom(126) << 2), 48 + (MathUtil.nextRandom(24) << 2)));
            }
            x = this.target.x;
            homeX = this.target.x;
            y = this.target.y;
            homeY = this.target.y;
        }
    }

	public final void update() {
        super.update();
    }

	public final void onTurnEnd() {
        super.onTurnEnd();
        // After the base turn-end step, the moveLimit of the hero with currentPlayerId is capped
        // at 150 while it is not selecting.
        if (!selecting && id == currentPlayerId && moveLimit > 150) {
            moveLimit = 150;
        }
    }

    public final void resetPosition() {
        // The hero with currentPlayerId, when not selecting, just stops. A selecting sprite heads
        // for a random marker and takes state 2. Any other sprite heads for a spot near that hero.
        if (selecting || currentPlayerId != id) {
            Point destination = new Point();
            if (selecting && Farm.getMarkers().size() > 0) {
                final Tile tile = (Tile) Farm.getMarkers().elementAt(MathUtil.nextRandom(Farm.getMarkers().size()));
                destination.x = tile.x;
                destination.y = tile.y;
                state = 2;
                this.moveTo(destination);
                return;
            }
            for (int i = 0; i < Farm.getSprites().size(); ++i) {
                final GameObject gameObject = (GameObject) Farm.getSprites().elementAt(i);
                if (gameObject instanceof HeroSprite && gameObject.id == currentPlayerId) {
                    destination = new Point(gameObject.x, gameObject.y);
                    break;
                }
            }
            // If no hero with currentPlayerId is in the sprite list, destination stays at (0, 0).
            // The offset is -48 plus four times the random value, so 6 gives destination.x - 24. A
            // sprite whose own spot is not free stops instead.
            if (!BoardState.isFree(x, y)) this.stopMoving();
            else this.moveTo(new Point(destination.x - 48 + (MathUtil.nextRandom(24) << 2), destination.y - 48 + (MathUtil.nextRandom(24) << 2)));
        } else {
            this.stopMoving();
        }
    }

    public final void checkKeyPress() {
        // With no markers, selecting is switched off. Otherwise it is switched on only when the
        // sprite is ready.
        if (Farm.getMarkers().size() == 0) {
            selecting = false;
            return;
        }
        if (ready && !selecting) selecting = true;
    }

	public final void checkArrival() {
        if (ready && selecting && Farm.getMarkers().size() > 0) {
            for (int i = 0; i < Farm.getMarkers().size(); ++i) {
                final Tile tile = (Tile) Farm.getMarkers().elementAt(i);
                // The first marker within 2 on both axes is consumed: it leaves markers and tiles,
                // all markers are cleared, and eatMarker gets power - 50.
                if (MathUtil.absInt(tile.x - x) <= 2 && MathUtil.absInt(tile.y - y) <= 2) {
                    Farm.getMarkers().removeElement(tile);
                    BoardState.getTiles().removeElement(tile);
                    ready = false;
                    selecting = false;
                    state = 1;
                    Farm.clearMarkers();
                    Farm.eatMarker(power - 50, id);
                    break;
                }
            }
        }
        // The base arrival handling runs whether or not a marker was consumed, and cooldown is set
        // to 100 after it.
        super.checkArrival();
        cooldown = 100;
    }

    /**
     * Static accessors call ensureInitialized first, so the defaults from staticInit are in place.
     */
    public static final int getCurrentPlayerId() {
        ensureInitialized();
        return currentPlayerId;
    }

    public static final void setCurrentPlayerId(final int value) {
        ensureInitialized();
        currentPlayerId = value;
    }

    public static final int getTurnCount() {
        ensureInitialized();
        return turnCount;
    }

    public static final void setTurnCount(final int value) {
        ensureInitialized();
        turnCount = value;
    }

    public static final int getSpawnCount() {
        ensureInitialized();
        return spawnCount;
    }

    public static final void setSpawnCount(final int value) {
        ensureInitialized();
        spawnCount = value;
    }

    public static final Point getLastPosition() {
        ensureInitialized();
        return lastPosition;
    }

    public static final void setLastPosition(final Point value) {
        ensureInitialized();
        lastPosition = value;
    }

    public static int initState;
    public static Thread initThread;

    /**
     * Zeroes the counters and leaves lastPosition as it is.
     */
    public static void staticInit() {
        currentPlayerId = 0;
        turnCount = 0;
        spawnCount = 0;
    }

    // Runs the superclass and own staticInit once; state 0 = not started, 1 = running, 2 = done, 3 = failed.
    public static void ensureInitialized() {
        try {
            if (initState == 2) return;
            if (initThread == Thread.currentThread()) return;
            final Class _class = Loader.loadClass("bnzf.a.bt", -117, 0);
            synchronized (_class) {
                while (initState == 1) {
                    try {
                        _class.wait();
                    } catch (InterruptedException ex) {
                    }
                }
                if (initState == 2) return;
                if (initState == 3) throw new Exception();
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
                // Sprite's class state is set up before this class's own.
                Sprite.initClass();
                staticInit();
            } catch (Exception t) {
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
            // Reports completion to the loader with class number 8.
            Loader.markInitialized(8, -117, 0);
            initThread = null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Clears the counters, lastPosition and the init state, so the next access initializes again.
     */
    public static void staticCleanup() {
        currentPlayerId = 0;
        turnCount = 0;
        spawnCount = 0;
        lastPosition = null;
        initState = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
