// Stand-in for the host: items by their 1.7.10 ids, names and stack sizes (a small table).
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

public class Item {
	/**
	 * Only these twelve ids exist; the game's registry also holds every other vanilla item and
	 * block.
	 */
	private static final Map<Integer, Item> ITEMS = new HashMap<Integer, Item>();
	static {
		new Item(1, "Stone", 64);
		new Item(2, "Grass Block", 64);
		new Item(3, "Dirt", 64);
		new Item(4, "Cobblestone", 64);
		new Item(5, "Wooden Planks", 64);
		new Item(17, "Wood", 64);
		new Item(54, "Chest", 64);
		new Item(58, "Crafting Table", 64);
		new Item(264, "Diamond", 64);
		new Item(265, "Iron Ingot", 64);
		new Item(276, "Diamond Sword", 1);
		new Item(280, "Stick", 64);
	}
	private final int id;
	final String name;
	private final int maxStackSize;

	private Item(int id, String name, int maxStackSize) {
		this.id = id;
		this.name = name;
		this.maxStackSize = maxStackSize;
		ITEMS.put(id, this);
	}

	public static int func_150891_b(Item item) {
		return item == null ? 0 : item.id;
	}

	public static Item func_150899_d(int id) {
		return ITEMS.get(id);
	}

	public int func_77639_j() {
		return maxStackSize;
	}
}
