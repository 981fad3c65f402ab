// Stand-in for the host: a client-bound packet (plain data holder).
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;

public class S05PacketSpawnPosition extends Packet {
	public final Object[] data;

	public S05PacketSpawnPosition(int x, int y, int z) {
		data = new Object[] {x, y, z};
	}
}
