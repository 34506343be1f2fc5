package bnzf.game;

/** A chicken (kind 53). While the flock state is not 0 the chickens stay where they are. */
public final class ChickenSprite extends Sprite {
	private static byte flockState;

	public ChickenSprite(int id) {
		super(60 + jh.nextRandom(BoardState.WIDTH - 120), 120 + jh.nextRandom(60), id, (byte) 53);
	}

	public static void setState(byte s) {
		flockState = s;
	}

	public void resetPosition() {
		if (flockState != 0)
			stopMoving();
		else
			super.resetPosition();
	}
}
