package bnzf.game;

/** A farm plot: crop type (-1 empty), growing time and ticks left, stage, level and its troubles. */
public final class Cell {
	public byte type = -1;
	public short time;
	public int ticks;
	public byte stage, level;
	public boolean needWater, hasBug, hasWeed;
	/** A short text shown over the plot (command 72) and its remaining ticks. */
	public String note;
	public int noteTicks;
}
