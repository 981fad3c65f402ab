// Stand-in for the host: a slot of a container, over one place of an inventory array.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot {
	private final ItemStack[] inventory;
	private final int index;

	public Slot(ItemStack[] inventory, int index) {
		this.inventory = inventory;
		this.index = index;
	}

	public ItemStack func_75211_c() {
		return inventory[index];
	}

	public void func_75215_d(ItemStack stack) {
		inventory[index] = stack;
	}

	public void func_82870_a(EntityPlayer player, ItemStack stack) {
	}
}
