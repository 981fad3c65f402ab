/*
 * Gates item use, item pickup and container slot clicks through the permission manager. Each check
 * describes the item by its numeric item id and its func_77960_j value as two string arguments.
 * Interact events map a left click on a block to SWING_ITEM and right clicks to USE_ITEM, checked
 * with a location. Pickups check PICKUP_ITEM, and slot clicks check CRAFT_ITEM or ACCESS_ITEM,
 * both without a location. A -1 result cancels the event and sends a warning listing the action
 * and arguments.
 */
package slash.event.handler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import slash.elements.entities.Player;
import slash.elements.geomatric.Location;
import slash.elements.permission.enums.EnumAction;
import slash.event.server.PlayerClickSlotEvent;
import slash.util.Server;

public class InteractItemHandler {
	
	@SubscribeEvent
	public void onUseItem(PlayerInteractEvent e) {
		if (!Server.isServerThread()) {
			return;
		}
		
		Player player = Server.playerManager.getOrCreatePlayer(e.entityPlayer.func_70005_c_());
		int result = 0;
		EnumAction action = null;
		ArrayList<String> arguments = new ArrayList<String>();
		ItemStack item = e.entityPlayer.func_70694_bm();
		
		// With nothing held there is nothing to check, so the event goes on unchanged.
		if (item == null) {
			return;
		}
		
		Location location = new Location(e.x, e.z, e.y, e.entityPlayer.field_71093_bK);
		arguments.add(Item.func_150891_b(item.func_77973_b()) + "");
		arguments.add(item.func_77960_j() + "");
		
		// Any action not listed falls to default and leaves action null, so no check is made.
		switch (e.action) {
			case LEFT_CLICK_BLOCK:
				action = EnumAction.SWING_ITEM;
				break;
			case RIGHT_CLICK_AIR:
			case RIGHT_CLICK_BLOCK:
				action = EnumAction.USE_ITEM;
				break; 
			default:
				break;
		}
		
		if (action != null) {
			result = Server.permissionManager.getPermissionResult(player, location, action, arguments);
			if (result == -1) {
				StringBuilder str = new StringBuilder("Permission was denied for " + action + ":");
				for (String arg: arguments) {
					str.append(" " + arg);
				}
				player.sendPermissionWarnning(str.toString());
				e.setCanceled(true);
			} 
		}
	}
	
	@SubscribeEvent
	public void onPickupItem(EntityItemPickupEvent e) {
		if (!Server.isServerThread()) {
			return;
		}
		
		Player player = Server.playerManager.getOrCreatePlayer(e.entityPlayer.func_70005_c_());
		int result = 0;
		EnumAction action = EnumAction.PICKUP_ITEM;
		ArrayList<String> arguments = new ArrayList<String>();
		
		ItemStack item = e.item.func_92059_d();
		arguments.add(Item.func_150891_b(item.func_77973_b()) + "");
		arguments.add(item.func_77960_j() + "");
		// This call has no Location, so pickup rules cannot depend on where the item is.
		result = Server.permissionManager.getPermissionResult(player, action, arguments);
		
		if (result == -1) {
			StringBuilder str = new StringBuilder("Permission was denied for " + action + ":");
			for (String arg: arguments) {
				str.append(" " + arg);
			}
			player.sendPermissionWarnning(str.toString());
			e.setCanceled(true);
		} 
	}
	
	@SubscribeEvent
	public void onClickContainer(PlayerClickSlotEvent e) {
		if (!Server.isServerThread()) {
			return;
		}
		
		Player player = Server.playerManager.getOrCreatePlayer(e.entityPlayer.func_70005_c_());
		int result = 0;
		EnumAction action = null;
		ArrayList<String> arguments = new ArrayList<String>();
		ItemStack item = e.item;
		
		// Clicks on empty slots are not checked.
		if (item == null) {
			return;
		}
		
		arguments.add(Item.func_150891_b(item.func_77973_b()) + "");
		arguments.add(item.func_77960_j() + "");
		
		// The match ignores case, and a null slotType counts as not crafting, so such clicks are
		// checked as ACCESS_ITEM.
		if (e.slotType != null && e.slotType.equalsIgnoreCase("crafting")) {
			action = EnumAction.CRAFT_ITEM;
		} else {
			action = EnumAction.ACCESS_ITEM;
		}
		
		result = Server.permissionManager.getPermissionResult(player, action, arguments);
		
		if (result == -1) {
			StringBuilder str = new StringBuilder("Permission was denied for " + action + ":");
			for (String arg: arguments) {
				str.append(" " + arg);
			}
			player.sendPermissionWarnning(str.toString());
			e.setCanceled(true);
		} 
	}
}
