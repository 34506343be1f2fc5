/*
 * Animals that wander near a fixed spawn point and, once pending and triggered, walk back to a
 * per-type target and deliver to Assets when they arrive. checkTrigger sets returning, resetTarget
 * picks the next destination from that flag, and checkCollision detects arrival and clears both
 * flags.
 */
package game.core;

public final class Npc extends AnimalBase {
	
	public static int counter;
	private static Point spawnOrigin = new Point(24, 144);
	public static Point target52;
	public static Point target51;
	public static Point extraTarget;
	public static byte count52 = 0;
	public static byte count51 = 0;

	public final void resetTarget() {
		waypoint = new Point();
		if (!returning) {
			// Offsets come in 4-pixel steps. For example, a randomInt(60) result of 10 gives x =
			// 24 + 40 = 64.
			setDestination(new Point(spawnOrigin.x + (MathUtils.randomInt(60) * 4), spawnOrigin.y + (MathUtils.randomInt(12) * 4)));
			return;
		}
		if (type == 52) {
			setDestination(target52);
			return;
		}

		setDestination(target51);
	}

	public final void checkTrigger() {
		if (pending && !returning) {
			if (type == 52) {
				if (AnimalBase.triggers[2]) {
					returning = true;
					return;
				}
			} else if (type == 51 && AnimalBase.triggers[1]) {
				returning = true;
				return;
			}
		}
	}

	public final void checkCollision() {
		super.checkCollision();
		if (returning) {
			if (type == 52) {
				// Arrival means being within 20 px horizontally and 15 px vertically of the
				// target.
				if (MathUtils.abs(target52.x - x) < 20 && MathUtils.abs(target52.y - y) < 15) {
					returning = false;
					pending = false;
					Assets.clearTriggers();
					Assets.deliver(type - 50, id);
				}
			} else if (type == 51 && MathUtils.abs(target51.x - x) < 20 && MathUtils.abs(target51.y - y) < 15) {
				returning = false;
				pending = false;
				Assets.clearTriggers();
				Assets.deliver(type - 50, id);
			}
		}
		// The worth depends on type: 51 gives 150 and 52 gives 200.
		points = 100 + 50 * (type - 50);
	}

	public Npc() {
	}

	public Npc(int id, byte type) {
		super(spawnOrigin.x + (MathUtils.randomInt(42) << 2), spawnOrigin.y + (MathUtils.randomInt(6) << 2), id, type);
		if (type == 51) {
			++count51;
			return;
		}
		++count52;
	}
}
