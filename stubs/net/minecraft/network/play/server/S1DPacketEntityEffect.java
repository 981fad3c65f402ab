// Stand-in for the host: a client-bound packet (plain data holder).
package net.minecraft.network.play.server;

import net.minecraft.potion.PotionEffect;
import net.minecraft.network.Packet;

public class S1DPacketEntityEffect extends Packet {
	public final Object[] data;

	public S1DPacketEntityEffect(int entityId, PotionEffect effect) {
		data = new Object[] {entityId, effect};
	}
}
