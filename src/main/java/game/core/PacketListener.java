package game.core;

/**
 * Receives the messages that the network reader thread frames.
 */
public interface PacketListener {

	public abstract void onMessage(Message message);
}
