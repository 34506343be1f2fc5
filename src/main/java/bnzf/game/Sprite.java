package bnzf.game;

/**
 * A farm animal that walks to its target. Each tick: the key check, a step towards the target,
 * the arrival check, and once it has stood long enough at the target a new destination. keys holds
 * the number keys 0..9 held down (set by the canvas).
 */
public class Sprite extends GameObject {
	public static boolean[] keys = new boolean[10];
	public Point target;
	public boolean moving, ready, selecting, hungry;
	public byte kind, initHp, stage;
	public int slot, points, homeX, homeY, state, moveLimit, power, cooldown, hungerTime;
	public boolean[] flags = new boolean[2];

	/** Releases every key; run when a sprite class is first used. */
	public static void initClass() {
		for (int i = 0; i < keys.length; i++)
			keys[i] = false;
	}

	public Sprite() {
	}

	public Sprite(int x, int y, int id, byte kind) {
		this.x = x;
		this.y = y;
		this.id = id;
		this.kind = kind;
		slot = id;
		homeX = x;
		homeY = y;
	}

	public void moveTo(Point p) {
		target = p;
	}

	public void stopMoving() {
		target = new Point(x, y);
	}

	public void update() {
		checkKeyPress();
		if (target != null) {
			x += x < target.x ? Math.min(2, target.x - x) : -Math.min(2, x - target.x);
			y += y < target.y ? Math.min(2, target.y - y) : -Math.min(2, y - target.y);
		}
		checkArrival();
		if (target == null || (x == target.x && y == target.y)) {
			if (moveLimit > 0) {
				moveLimit--;
			} else {
				resetPosition();
				onTurnEnd();
			}
		}
		// hungerTime counts the ticks until the animal is hungry again.
		if (hungerTime > 0 && --hungerTime == 0)
			hungry = true;
	}

	/** The ticks to stand at the next destination. */
	public void onTurnEnd() {
		moveLimit = 40 + MathUtil.nextRandom(160);
	}

	/** A new destination near home, inside the farm. */
	public void resetPosition() {
		Point p = new Point(homeX - 40 + MathUtil.nextRandom(80), homeY - 20 + MathUtil.nextRandom(40));
		if (BoardState.isFree(p.x, p.y))
			moveTo(p);
		else
			stopMoving();
	}

	/** Hook: starts an errand on a key (TargetSprite) or a marker hunt (HeroSprite); a plain animal has none. */
	public void checkKeyPress() {
	}

	public void checkArrival() {
		if (cooldown > 0)
			cooldown--;
	}
}
