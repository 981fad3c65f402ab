// Stand-in for the host: a player's inventory (main 36, hotbar first; armour 4) and the stack on its cursor.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
	public ItemStack[] field_70462_a = new ItemStack[36];
	public ItemStack[] field_70460_b = new ItemStack[4];
	public int field_70461_c;
	private ItemStack cursor;

	public ItemStack func_70448_g() {
		return field_70462_a[field_70461_c];
	}

	public int func_70447_i() {
		for (int i = 0; i < field_70462_a.length; i++)
			if (field_70462_a[i] == null)
				return i;
		return -1;
	}

	/** Adds to matching stacks first, then to the first empty slot; false when it does not fit wholly. */
	public boolean func_70441_a(ItemStack stack) {
		for (ItemStack s : field_70462_a)
			if (s != null && s.isSame(stack) && s.field_77994_a < s.func_77976_d()) {
				int moved = Math.min(stack.field_77994_a, s.func_77976_d() - s.field_77994_a);
				s.field_77994_a += moved;
				stack.field_77994_a -= moved;
			}
		int empty = func_70447_i();
		if (stack.field_77994_a > 0 && empty >= 0) {
			field_70462_a[empty] = new ItemStack(stack.func_77973_b(), stack.field_77994_a, stack.func_77960_j());
			stack.field_77994_a = 0;
		}
		return stack.field_77994_a == 0;
	}

	public ItemStack func_70445_o() {
		return cursor;
	}

	public void func_70437_b(ItemStack stack) {
		cursor = stack;
	}
}
