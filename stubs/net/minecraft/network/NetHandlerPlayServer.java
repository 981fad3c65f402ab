// Stand-in for the host: the server's handler of a player's connection.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

public class NetHandlerPlayServer {
	public final NetworkManager field_147371_a;
	public EntityPlayerMP field_147369_b;

	public NetHandlerPlayServer(MinecraftServer server, NetworkManager networkManager, EntityPlayerMP player) {
		field_147371_a = networkManager;
		field_147369_b = player;
		player.field_71135_a = this;
	}

	/** The stand-in's client needs none of these packets. */
	public void func_147359_a(Packet packet) {
	}

	public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
		field_147369_b.func_70107_b(x, y, z);
		field_147369_b.field_70177_z = yaw;
		field_147369_b.field_70125_A = pitch;
	}

	/** Kicks: the client is told the reason and the connection closed; the server logs the player out on its next tick. */
	public void func_147360_c(String reason) {
		field_147369_b.func_145747_a(new ChatComponentText(reason));
		field_147371_a.func_150718_a();
	}
}
