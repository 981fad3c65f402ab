// Stand-in for the host: a plain flat world (solid up to GROUND, air above) keeping changed blocks and its entities.
package net.minecraft.world;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World {
	/** Height of the first air block. */
	public static final int GROUND = 64;
	/** Safe to change while iterated (the mod removes and spawns entities while walking it). */
	public List<Entity> field_72996_f = new CopyOnWriteArrayList<Entity>();
	public WorldProvider field_73011_w = new WorldProvider();
	public EnumDifficulty field_73013_u = EnumDifficulty.NORMAL;
	private final WorldInfo info = new WorldInfo();
	private final Map<String, int[]> changed = new HashMap<String, int[]>();

	public World(int dimension) {
		field_73011_w.field_76574_g = dimension;
	}

	private int[] blockAt(int x, int y, int z) {
		int[] b = changed.get(x + "," + y + "," + z);
		if (b != null)
			return b;
		return new int[] {y < 0 || y >= GROUND ? 0 : y == GROUND - 1 ? 2 : y == 0 ? 7 : 1, 0};
	}

	public Block func_147439_a(int x, int y, int z) {
		return Block.func_149729_e(blockAt(x, y, z)[0]);
	}

	public int func_72805_g(int x, int y, int z) {
		return blockAt(x, y, z)[1];
	}

	public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
		changed.put(x + "," + y + "," + z, new int[] {Block.func_149682_b(block), meta});
		return true;
	}

	public int func_72800_K() {
		return 256;
	}

	public ChunkCoordinates func_72861_E() {
		return field_73011_w.getSpawnPoint();
	}

	public WorldInfo func_72912_H() {
		return info;
	}

	/** Posts EntityJoinWorldEvent; a cancelled join leaves the entity out. */
	public boolean func_72838_d(Entity entity) {
		entity.field_70170_p = this;
		entity.field_71093_bK = field_73011_w.field_76574_g;
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this)))
			return false;
		if (!field_72996_f.contains(entity))
			field_72996_f.add(entity);
		return true;
	}

	public void func_72900_e(Entity entity) {
		field_72996_f.remove(entity);
	}
}
