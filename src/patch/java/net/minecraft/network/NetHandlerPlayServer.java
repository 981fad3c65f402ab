// The mod's replacement of the host's NetHandlerPlayServer (ClassTransformer copies its bodies): it records the client's mod list.
package net.minecraft.network;

import java.util.LinkedList;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

import slash.util.Server;

public class NetHandlerPlayServer {
	public final NetworkManager field_147371_a;
	public EntityPlayerMP field_147369_b;

	public NetHandlerPlayServer(MinecraftServer server, NetworkManager networkManager, EntityPlayerMP player) {
		field_147371_a = networkManager;
		field_147369_b = player;
		player.field_71135_a = this;
		Server.lastLoggedMods = new LinkedList<String>(networkManager.clientMods);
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
