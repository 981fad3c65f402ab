/*
 * Cancels hurt events caused by a player, through an EntityDamageSource whose func_76346_g value
 * is an EntityPlayer, when the permission manager returns -1, and otherwise starts combat timers.
 * For a player target the check runs once for each of the target's group names and once for the
 * target's name, all with ATTACK_PLAYER. Any other target gets one ATTACK_MOB check. Any single -1
 * cancels the event and sends a warning, so one hit can produce several warnings.
 */
package slash.event.handler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import slash.elements.entities.Group;
import slash.elements.entities.Player;
import slash.elements.geomatric.Location;
import slash.elements.permission.enums.EnumAction;
import slash.util.Server;

public class AttackEntityHandler {
	
	/**
	 * Checks whether the attacking player may hurt the target; for player targets
	 * the permission is also checked against each of the target's groups.
	 */
	@SubscribeEvent
	public void onPlayerAttack(LivingHurtEvent e) {
		// Only server-thread events are handled; calls from any other thread return with nothing
		// changed.
		if (!Server.isServerThread()) {
			return;
		}
		
		DamageSource ds = e.source;
		if (ds instanceof EntityDamageSource) {
			EntityDamageSource source = (EntityDamageSource) ds;
			if (source.func_76346_g() instanceof EntityPlayer) {
				Player player = Server.playerManager.getOrCreatePlayer(source.func_76346_g().func_70005_c_());
				
				String targetName = null;
				EnumAction action = null;
				Location location = new Location(e.entity.field_70165_t, e.entity.field_70161_v, e.entity.field_70163_u, e.entity.field_71093_bK);
				
				if (e.entityLiving instanceof EntityPlayer) {
					Player targetPlayer = Server.playerManager.getOrCreatePlayer(e.entity.func_70005_c_());
					
					targetName = targetPlayer.name;
					action = EnumAction.ATTACK_PLAYER;
					  
					// A -1 for one group cancels the event, but the loop keeps going, and the name
					// check below still runs and may add another warning.
					for (Group group: targetPlayer.getGroups()) {
						ArrayList<String> arguments = new ArrayList<String>();
						arguments.add(group.name);
						int result = Server.permissionManager.getPermissionResult(player, location, action, arguments);
						if (result == -1) {
							StringBuilder str = new StringBuilder("Permission was denied for " + action + ":");
							for (String arg: arguments) {
								str.append(" " + arg);
							}
							player.sendPermissionWarnning(str.toString());
							e.setCanceled(true);
						} 
					}
					
				} else {
					targetName = e.entityLiving.func_70005_c_();
					action = EnumAction.ATTACK_MOB;
				}
				 
				ArrayList<String> arguments = new ArrayList<String>();
				arguments.add(targetName);
				int result = Server.permissionManager.getPermissionResult(player, location, action, arguments);
				if (result == -1) {
					StringBuilder str = new StringBuilder("Permission was denied for " + action + ":");
					for (String arg: arguments) {
						str.append(" " + arg);
					}
					player.sendPermissionWarnning(str.toString());
					e.setCanceled(true);
				} 
				// A hit that goes through puts the attacker, and a player target, in combat.
				if (!e.isCanceled()) {
					// Example: a combat status length of 10 puts the timer 10000 ms past now; the
					// 1000L literal keeps the multiply in long arithmetic.
					player.combatTimer = System.currentTimeMillis() + player.getCombatStatusLength() * 1000L;
					if (action == EnumAction.ATTACK_PLAYER) {
						// The target is looked up again by name because the targetPlayer from the
						// branch above is out of scope here.
						Player targetPlayer = Server.playerManager.getOrCreatePlayer(targetName);
						targetPlayer.combatTimer = System.currentTimeMillis() + targetPlayer.getCombatStatusLength() * 1000L;
					}
				}
			}
		}
	}
}
