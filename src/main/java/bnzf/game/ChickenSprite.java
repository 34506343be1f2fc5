package bnzf.game;

/** A chicken (kind 53). Chickens are counted as they are made, as TargetSprite counts its kinds; a farm load resets the count. */
public final class ChickenSprite extends Sprite {
	private static byte state;

	public ChickenSprite(int id) {
		super(60 + MathUtil.nextRandom(BoardState.WIDTH - 120), 120 + MathUtil.nextRandom(60), id, (byte) 53);
		state++;
	}

	public static void setState(byte s) {
		state = s;
	}
}
