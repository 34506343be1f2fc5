package game.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One network frame: the command byte and its payload. An incoming message reads its payload
 * through reader(); an outgoing one buffers what is written through writer() until Session.send().
 * Both return the same stream on every call, so consecutive reads and writes follow each other.
 */
public class Message {
	public byte id;
	private DataInputStream in;
	private ByteArrayOutputStream buffer;
	private DataOutputStream out;

	public Message(byte id) {
		this.id = id;
	}

	public Message(byte id, byte[] data) {
		this.id = id;
		this.in = new DataInputStream(new ByteArrayInputStream(data));
	}

	public DataInputStream reader() {
		return in;
	}

	public DataOutputStream writer() {
		if (out == null) {
			buffer = new ByteArrayOutputStream();
			out = new DataOutputStream(buffer);
		}
		return out;
	}

	/** The payload written so far. */
	public byte[] getData() {
		if (buffer == null) {
			return new byte[0];
		}
		return buffer.toByteArray();
	}
}
