// Stand-in for the host: an entity in a world.
package net.minecraft.entity;

import net.minecraft.util.ChatComponentText;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public abstract class Entity {
	private static int nextId;
	private final int id = nextId++;
	public World field_70170_p;
	public double field_70165_t, field_70163_u, field_70161_v;
	public float field_70177_z, field_70125_A;
	public int field_71093_bK;
	public boolean field_98038_p;
	public Entity field_70154_o;

	public Entity(World world) {
		field_70170_p = world;
		if (world != null)
			field_71093_bK = world.field_73011_w.field_76574_g;
	}

	public abstract String func_70005_c_();

	public IChatComponent func_145748_c_() {
		return new ChatComponentText(func_70005_c_());
	}

	public int func_145782_y() {
		return id;
	}

	public void func_70029_a(World world) {
		field_70170_p = world;
	}

	public void func_70107_b(double x, double y, double z) {
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
	}

	/**
	 * Sets only this side of the link; the host's mountEntity also sets the mount's rider and
	 * moves the entity.
	 */
	public void func_70078_a(Entity mount) {
		field_70154_o = mount;
	}

	public boolean func_70097_a(DamageSource source, float amount) {
		return false;
	}
}
