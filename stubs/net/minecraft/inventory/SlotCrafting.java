// Stand-in for the host: the crafting result slot; holds what the grid makes (a tiny shapeless recipe table).
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class SlotCrafting extends Slot {
	/** ingredient id, ingredients needed, result id, result count */
	private static final int[][] RECIPES = {{17, 1, 5, 4}, {5, 2, 280, 4}, {5, 4, 58, 1}};
	private final ItemStack[] grid;

	public SlotCrafting(ItemStack[] grid) {
		super(grid, 0);
		this.grid = grid;
	}

	@Override
	public ItemStack func_75211_c() {
		int id = -1, count = 0;
		for (ItemStack s : grid)
			if (s != null) {
				if (id >= 0 && Item.func_150891_b(s.func_77973_b()) != id)
					return null;
				id = Item.func_150891_b(s.func_77973_b());
				count++;
			}
		for (int[] r : RECIPES)
			if (r[0] == id && r[1] == count)
				return new ItemStack(Item.func_150899_d(r[2]), r[3], 0);
		return null;
	}

	@Override
	public void func_75215_d(ItemStack stack) {
	}

	/** The result was taken: one of each ingredient is used up. */
	@Override
	public void func_82870_a(EntityPlayer player, ItemStack stack) {
		for (int i = 0; i < grid.length; i++)
			if (grid[i] != null && --grid[i].field_77994_a <= 0)
				grid[i] = null;
	}
}
