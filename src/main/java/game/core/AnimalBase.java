package game.core;

/**
 * A farm animal. update() checks the trigger hook, then walks toward waypoint two pixels a frame;
 * on arrival it calls checkCollision(), rests a random while (not when returning) and picks the
 * next destination with resetTarget(). triggers[k] is set by the number key k on the farm screen
 * and calls the pending animals of kind 50 + k back to their target.
 */
public class AnimalBase extends Entity {
	public static boolean[] triggers = new boolean[4];
	public Point waypoint;
	public boolean returning;
	public boolean pending;
	public int type;
	public int value;
	/** What a delivery of this animal is worth (Npc sets it). */
	public int points;
	public byte stage;
	public byte mood;
	public boolean hungry;
	public boolean[] flags = new boolean[2];
	public int homeX;
	public int homeY;
	public int delay;
	public int state;
	public int cooldown;

	public AnimalBase() {
	}

	public AnimalBase(int x, int y, int id, byte type) {
		this.x = this.homeX = x;
		this.y = this.homeY = y;
		this.id = id;
		this.type = type;
	}

	public static void initClass() {
		if (triggers == null) {
			triggers = new boolean[4];
		}
	}

	public void setDestination(Point point) {
		waypoint = point;
	}

	public void resetTarget() {
		wander();
	}

	public void checkTrigger() {
		int key = type - 50;
		if (pending && !returning && key >= 0 && key < triggers.length && triggers[key]) {
			returning = true;
		}
	}

	/** Arrival hook of the kinds that act when they arrive (Harvester, Npc). */
	public void checkCollision() {
	}

	public void update() {
		checkTrigger();
		updateMotion();
	}

	public void updateMotion() {
		if (delay > 0 && !returning) {
			delay--;
			return;
		}
		if (waypoint == null) {
			resetTarget();
			return;
		}
		int dx = waypoint.x - x;
		int dy = waypoint.y - y;
		x += dx > 2 ? 2 : (dx < -2 ? -2 : dx);
		y += dy > 2 ? 2 : (dy < -2 ? -2 : dy);
		if (x == waypoint.x && y == waypoint.y) {
			checkCollision();
			delay = returning ? 0 : MathUtils.randomInt(200);
			resetTarget();
		}
	}

	/** Picks a random spot near home, in 4-pixel steps. */
	public void wander() {
		int nx = homeX + (MathUtils.randomMod(10) << 2);
		int ny = homeY + (MathUtils.randomMod(6) << 2);
		if (!Board.isValid(nx, ny)) {
			nx = homeX;
			ny = homeY;
		}
		setDestination(new Point(nx, ny));
	}
}
