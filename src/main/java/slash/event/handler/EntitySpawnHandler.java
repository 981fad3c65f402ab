/*
 * Enforces per-name entity limits. When a non-player entity joins a world and its lowercased name
 * has a limit of zero or more, the join is cancelled once the count of same-named entities across
 * all worlds reaches that limit.
 */
package slash.event.handler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

import slash.util.Server;

public class EntitySpawnHandler {
	@SubscribeEvent
	public void onEntitySpawn(EntityJoinWorldEvent e) {  
		if (!Server.isServerThread()) {
			return;
		}
		
		Entity entity = e.entity;
		if (!(entity instanceof EntityPlayer)) {
			String name = entity.func_70005_c_();
			Integer limit = Server.generalSettingManager.entityLimits.get(name.toLowerCase());
			// A missing or negative limit means no cap, and a limit of 0 blocks every entity with
			// that name.
			if (limit != null && limit >= 0) {
				// Example: with a limit of 5 and 5 matching entities already counted, 5 <= 5
				// holds, so the join is cancelled.
				if (limit <= countEntity(name)) {
					entity.field_70170_p.func_72900_e(entity);
					e.setCanceled(true);
				}
			} 
		}
	}
	
	/**
	 * Uses equalsIgnoreCase to match the lowercased key lookup. Each call walks every entity in
	 * every world in getServer().field_71305_c.
	 */
	private int countEntity(String name) {
		int count = 0;
		for (WorldServer world: Server.getServer().field_71305_c) {  
			for (int i = 0; i < world.field_72996_f.size(); i ++) {
				Entity entity = (Entity) world.field_72996_f.get(i);
				if (entity.func_70005_c_().equalsIgnoreCase(name)) {
					count ++;
				}
			}
		}
		return count;
	}
}
