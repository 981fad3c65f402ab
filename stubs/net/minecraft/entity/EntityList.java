// Stand-in for the host: makes entities by name.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityList {
	public static Entity func_75620_a(String name, World world) {
		return new EntityLiving(world, name);
	}

	public static Entity func_75615_a(NBTTagCompound tag, World world) {
		return func_75620_a(tag.func_74779_i("id"), world);
	}
}
