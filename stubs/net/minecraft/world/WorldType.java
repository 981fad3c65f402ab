// Stand-in for the host: world types.
package net.minecraft.world;

public class WorldType {
	public static final WorldType field_77138_c = new WorldType();
}
