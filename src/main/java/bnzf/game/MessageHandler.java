package bnzf.game;

/** Takes the packets that the network reader thread receives. */
public interface MessageHandler {
	void handleMessage(Packet packet);
}
