// Stand-in for the host: a player's game mode and world.
package net.minecraft.server.management;

import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;

public class ItemInWorldManager {
	public WorldServer field_73092_a;

	public ItemInWorldManager(WorldServer world) {
		field_73092_a = world;
	}

	public void func_73080_a(WorldServer world) {
		field_73092_a = world;
	}

	public WorldSettings.GameType func_73081_b() {
		return WorldSettings.GameType.SURVIVAL;
	}
}
