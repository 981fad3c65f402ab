// Stand-in for the host: a client-bound packet (plain data holder).
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;

public class S3FPacketCustomPayload extends Packet {
	public final Object[] data;

	public S3FPacketCustomPayload(String channel, byte[] payload) {
		data = new Object[] {channel, payload};
	}
}
