/*
 * Checks LEFT_CLICK_BLOCK and RIGHT_CLICK_BLOCK interactions with the permission manager. The
 * arguments are the block's numeric id and the func_72805_g value at the clicked position, both as
 * strings. A -1 result cancels the event with a warning.
 */
package slash.event.handler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import slash.elements.entities.Player;
import slash.elements.geomatric.Location;
import slash.elements.permission.enums.EnumAction;
import slash.util.Server;

public class InteractBlockHandler {
	
	@SubscribeEvent
	public void onInteractBlock(PlayerInteractEvent e) {
		if (!Server.isServerThread()) {
			return;
		}
		
		Player player = Server.playerManager.getOrCreatePlayer(e.entityPlayer.func_70005_c_());
		// Starts at 0, so actions outside the two block cases never reach the denial branch.
		int result = 0;
		EnumAction action = null;
		ArrayList<String> arguments = new ArrayList<String>();
		
		Block block = e.world.func_147439_a(e.x, e.y, e.z);
		
		// The Location is built with z before y, the same argument order the other handlers here
		// use.
		Location location = new Location(e.x, e.z, e.y, e.entityPlayer.field_71093_bK);
		
		switch (e.action) {
			case LEFT_CLICK_BLOCK:
				arguments.add(Block.func_149682_b(block) + "");
				arguments.add(e.world.func_72805_g(e.x, e.y, e.z) + "");
				action = EnumAction.LEFT_CLICK_BLOCK;
				result = Server.permissionManager.getPermissionResult(player, location, action, arguments);
				break;
			case RIGHT_CLICK_BLOCK:
				arguments.add(Block.func_149682_b(block) + "");
				arguments.add(e.world.func_72805_g(e.x, e.y, e.z) + "");
				action = EnumAction.RIGHT_CLICK_BLOCK;
				result = Server.permissionManager.getPermissionResult(player, location, action, arguments);
				break; 
			default:
				break;
		}
		
		if (result == -1) {
			// Example: a denied left click on block id 1 with value 0 gives "Permission was denied
			// for <action>: 1 0".
			StringBuilder str = new StringBuilder("Permission was denied for " + action + ":");
			for (String arg: arguments) {
				str.append(" " + arg);
			}
			player.sendPermissionWarnning(str.toString());
			e.setCanceled(true);
		} 
	}
}
