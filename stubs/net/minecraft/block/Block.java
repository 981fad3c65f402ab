// Stand-in for the host: blocks by their 1.7.10 ids (a small table).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class Block {
	private static final Block[] BLOCKS = new Block[256];
	static {
		new Block(0, Material.field_151579_a);
		for (int id : new int[] {1, 2, 3, 4, 5, 7, 17, 54, 58})
			new Block(id, Material.field_151576_e);
	}
	private final int id;
	private final Material material;

	private Block(int id, Material material) {
		this.id = id;
		this.material = material;
		BLOCKS[id] = this;
	}

	public static int func_149682_b(Block block) {
		return block == null ? 0 : block.id;
	}

	/**
	 * Ids missing from the small table give null; the host's block registry gives air instead.
	 */
	public static Block func_149729_e(int id) {
		return id >= 0 && id < BLOCKS.length ? BLOCKS[id] : null;
	}

	public Material func_149688_o() {
		return material;
	}
}
