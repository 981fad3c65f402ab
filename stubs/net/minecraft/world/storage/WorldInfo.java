// Stand-in for the host: a world's settings.
package net.minecraft.world.storage;

import net.minecraft.world.WorldType;

public class WorldInfo {
	public boolean func_76093_s() {
		return false;
	}

	public WorldType func_76067_t() {
		return WorldType.field_77138_c;
	}
}
