// Stand-in for the host: a stack of items.
package net.minecraft.item;

public class ItemStack {
	public int field_77994_a;
	private final Item item;
	private int damage;

	public ItemStack(Item item) {
		this(item, 1, 0);
	}

	public ItemStack(Item item, int size, int damage) {
		this.item = item;
		this.field_77994_a = size;
		this.damage = damage;
	}

	public Item func_77973_b() {
		return item;
	}

	public int func_77960_j() {
		return damage;
	}

	public void func_77964_b(int damage) {
		this.damage = damage;
	}

	public int func_77976_d() {
		return item.func_77639_j();
	}

	public String func_82833_r() {
		return item.name;
	}

	/** Stand-in only: same item and damage value. */
	public boolean isSame(ItemStack other) {
		return other != null && other.item == item && other.damage == damage;
	}
}
