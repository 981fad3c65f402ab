// Stand-in for the host: an item lying in a world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class EntityItem extends Entity {
	private final ItemStack stack;

	public EntityItem(World world, double x, double y, double z, ItemStack stack) {
		super(world);
		func_70107_b(x, y, z);
		this.stack = stack;
	}

	public ItemStack func_92059_d() {
		return stack;
	}

	@Override
	public String func_70005_c_() {
		return "Item";
	}

	/** A player touches it: picked up unless EntityItemPickupEvent is cancelled or the inventory is full. */
	public void func_70100_b_(EntityPlayer player) {
		if (!MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this)) && player.field_71071_by.func_70441_a(stack))
			field_70170_p.func_72900_e(this);
	}
}
