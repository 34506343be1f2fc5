package bnzf.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One message: a command byte and its payload. reader() and writer() give the same stream on every
 * call, so fields are read or written one call at a time.
 */
public final class Packet {
	public byte command;
	private DataInputStream in;
	private ByteArrayOutputStream buffer;
	private DataOutputStream out;

	/** An outgoing packet; its payload is written through writer(). */
	public Packet(byte command) {
		this.command = command;
	}

	/** A received packet with its payload. */
	public Packet(byte command, byte[] payload) {
		this.command = command;
		in = new DataInputStream(new ByteArrayInputStream(payload));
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

	/** The bytes written so far. */
	public byte[] getPayload() {
		return buffer == null ? new byte[0] : buffer.toByteArray();
	}
}
