// Stand-in for the host: a client-bound packet (plain data holder).
package net.minecraft.network.play.server;

import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.network.Packet;

public class S39PacketPlayerAbilities extends Packet {
	public final Object[] data;

	public S39PacketPlayerAbilities(PlayerCapabilities capabilities) {
		data = new Object[] {capabilities};
	}
}
