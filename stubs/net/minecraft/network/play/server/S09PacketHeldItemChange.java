// Stand-in for the host: a client-bound packet (plain data holder).
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;

public class S09PacketHeldItemChange extends Packet {
	public final Object[] data;

	public S09PacketHeldItemChange(int slot) {
		data = new Object[] {slot};
	}
}
