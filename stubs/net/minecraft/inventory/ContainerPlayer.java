// Stand-in for the host: the player's own inventory container (0 crafting result, 1-4 grid, 5-8 armour, 9-35 main, 36-44 hotbar).
package net.minecraft.inventory;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public class ContainerPlayer extends Container {
	public final ItemStack[] field_75181_e = new ItemStack[4];

	public ContainerPlayer(InventoryPlayer inventory) {
		func_75146_a(new SlotCrafting(field_75181_e));
		for (int i = 0; i < 4; i++)
			func_75146_a(new Slot(field_75181_e, i));
		for (int i = 0; i < 4; i++)
			func_75146_a(new Slot(inventory.field_70460_b, 3 - i));
		for (int i = 9; i < 36; i++)
			func_75146_a(new Slot(inventory.field_70462_a, i));
		for (int i = 0; i < 9; i++)
			func_75146_a(new Slot(inventory.field_70462_a, i));
	}
}
