/*
 * On a player's death, saves the current location as lastLocation when deathBack() is true, then
 * drops inventory items at random. The drop chance is the player's own dropChanceOnDeath plus that
 * of each of the player's groups. Each non-null slot in field_70462_a and field_70460_b is passed
 * to func_146097_a and cleared when Math.random() falls below that chance.
 */
package slash.event.handler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import slash.elements.entities.Group;
import slash.elements.entities.Player;
import slash.util.Server;

public class PlayerDeathHandler {
	
	@SubscribeEvent
	public void onPlayerDeath(LivingDeathEvent e) {
		if (!Server.isServerThread()) {
			return;
		}
		
		if (e.entity instanceof EntityPlayer) {
			Player player = Server.playerManager.getOrCreatePlayer(e.entity.func_70005_c_());
			
			if (player.deathBack()) {
				player.lastLocation = player.getLocation();
			}
			
				
			// Chances add up. Example: a player at 0.1 in two groups at 0.2 each gets 0.5. A sum
			// of 1 or more drops every slot, and a sum of 0 or less drops none.
			double chance = 0;
			
			chance += player.setting.dropChanceOnDeath;
			
			for (Group group: player.getGroups()) {
				chance += group.setting.dropChanceOnDeath;
			}
			
			
			if (chance > 0) {
	
				EntityPlayerMP entityPlayerMP = player.getEntityPlayerMP();
				
				// Without a live EntityPlayerMP nothing is dropped.
				if (entityPlayerMP == null) {
					return;
				}
				
				for (int i = 0; i < entityPlayerMP.field_71071_by.field_70462_a.length; i ++) {
					if (entityPlayerMP.field_71071_by.field_70462_a[i] == null) {
						continue;
					}
					
					if (Math.random() < chance) { 
						entityPlayerMP.func_146097_a(entityPlayerMP.field_71071_by.field_70462_a[i], true, false);
						entityPlayerMP.field_71071_by.field_70462_a[i] = null;
					}
				}
				
				for (int i = 0; i < entityPlayerMP.field_71071_by.field_70460_b.length; i ++) {
					if (entityPlayerMP.field_71071_by.field_70460_b[i] == null) {
						continue;
					}
					
					if (Math.random() < chance) {
						entityPlayerMP.func_146097_a(entityPlayerMP.field_71071_by.field_70460_b[i], true, false);
						entityPlayerMP.field_71071_by.field_70460_b[i] = null;
					}
				}
			}
		}
	}
}
