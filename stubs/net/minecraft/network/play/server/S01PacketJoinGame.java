// Stand-in for the host: a client-bound packet (plain data holder).
package net.minecraft.network.play.server;

import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraft.network.Packet;

public class S01PacketJoinGame extends Packet {
	public final Object[] data;

	public S01PacketJoinGame(int entityId, WorldSettings.GameType mode, boolean hardcore, int dimension, EnumDifficulty difficulty, int maxPlayers, WorldType type) {
		// This stub only keeps the values in an array, unlike the host's packet, which writes them
		// to a buffer.
		data = new Object[] {entityId, mode, hardcore, dimension, difficulty, maxPlayers, type};
	}
}
