/*
 * Withdraws access that a claimed area grants to a player. Two arguments remove the player's whole
 * entry from the area's access table; three strip every copy of one named action from that
 * player's list. Both paths find the area by name through Server.geomatryManager and pass the same
 * ownership gate before changing anything, so an unknown area or a refused sender leaves the table
 * as it was. Other argument counts and unknown permission names go to argumentMismatch.
 */
package slash.commands;

import java.util.LinkedList;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;

import slash.chat.Text;
import slash.commands.templates.Command;
import slash.elements.geomatric.ClaimedArea;
import slash.elements.geomatric.ClaimedAreaPermissions;
import slash.elements.permission.enums.EnumAction;
import slash.util.Server;

public class Unshare extends Command {
	public Unshare() {
	}

	@Override
	public boolean requireOp() {
		return false;
	}

	@Override
	public String getName() {
		return "unshare";
	}

	@Override
	public String getUsage(ICommandSender sender) {
		return " <Claimed Area Name> <Player Name> [Permission]";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args) {
		if (args.length == 2) {
			String areaName = args[0];
			String playerName = args[1];

			ClaimedArea area = Server.geomatryManager.getClaimedArea(areaName);
			if (area == null) {
				console.func_145747_a(new Text("Slash can't find &1&", areaName));
				return;
			}
			// The gate applies only to in-game players: a sender that is not an EntityPlayerMP
			// passes even when its name differs from the owner, and a non-owner player still
			// passes if overruleClaimedArea returns true.
			if (!area.owner.equals(console.func_70005_c_()) && console instanceof EntityPlayerMP) {
				if (!Server.playerManager.getOrCreatePlayer(console.func_70005_c_()).overruleClaimedArea()) {
					console.func_145747_a(new Text("You are not the owner of &1&", areaName));
					return;
				}
			}
			// Drops the player's entry as a whole, so every action shared with them goes at once.
			Server.geomatryManager.getClaimedArea(areaName).access.remove(playerName);
			console.func_145747_a(new Text("unshared."));
		} else if (args.length == 3) {
			String permissionName = args[2];
			String areaName = args[0];
			String playerName = args[1];

			ClaimedArea area = Server.geomatryManager.getClaimedArea(areaName);
			if (area == null) {
				console.func_145747_a(new Text("Slash can't find &1&", areaName));
				return;
			}

			if (!area.owner.equals(console.func_70005_c_()) && console instanceof EntityPlayerMP) {
				if (!Server.playerManager.getOrCreatePlayer(console.func_70005_c_()).overruleClaimedArea()) {
					console.func_145747_a(new Text("You are not the owner of &1&", areaName));
					return;
				}
			}

			// Each name, compared case-insensitively, maps to one action: PVP to ATTACK_PLAYER,
			// PVE to ATTACK_MOB, BREAK_BLOCK to LEFT_CLICK_BLOCK, USE_BLOCK to RIGHT_CLICK_BLOCK,
			// USE_ITEM to ACCESS_ITEM, USE_COMMAND to USE_COMMAND.
			if (permissionName.equalsIgnoreCase("PVP")) {
				LinkedList<EnumAction> access = area.access.get(playerName);
				// A player with no entry gets an empty list that the put below stores, so
				// unsharing from someone never shared with leaves them an empty entry.
				if (access == null) {
					access = new LinkedList<EnumAction>();
				}
				EnumAction action = EnumAction.ATTACK_PLAYER;
				// LinkedList.remove(Object) drops only the first match, hence the loop:
				// [ATTACK_PLAYER, ATTACK_MOB, ATTACK_PLAYER] ends as [ATTACK_MOB].
				while (access.contains(action)) {
					access.remove(action);
				}
				area.access.put(playerName, access);
			} else if (permissionName.equalsIgnoreCase("PVE")) {
				LinkedList<EnumAction> access = area.access.get(playerName);
				if (access == null) {
					access = new LinkedList<EnumAction>();
				}
				EnumAction action = EnumAction.ATTACK_MOB;
				while (access.contains(action)) {
					access.remove(action);
				}
				area.access.put(playerName, access);
			} else if (permissionName.equalsIgnoreCase("BREAK_BLOCK")) {
				LinkedList<EnumAction> access = area.access.get(playerName);
				if (access == null) {
					access = new LinkedList<EnumAction>();
				}
				EnumAction action = EnumAction.LEFT_CLICK_BLOCK;
				while (access.contains(action)) {
					access.remove(action);
				}
				area.access.put(playerName, access);
			} else if (permissionName.equalsIgnoreCase("USE_BLOCK")) {
				LinkedList<EnumAction> access = area.access.get(playerName);
				if (access == null) {
					access = new LinkedList<EnumAction>();
				}
				EnumAction action = EnumAction.RIGHT_CLICK_BLOCK;
				while (access.contains(action)) {
					access.remove(action);
				}
				area.access.put(playerName, access);
			} else if (permissionName.equalsIgnoreCase("USE_ITEM")) {
				LinkedList<EnumAction> access = area.access.get(playerName);
				if (access == null) {
					access = new LinkedList<EnumAction>();
				}
				EnumAction action = EnumAction.ACCESS_ITEM;
				while (access.contains(action)) {
					access.remove(action);
				}
				area.access.put(playerName, access);
			} else if (permissionName.equalsIgnoreCase("USE_COMMAND")) {
				LinkedList<EnumAction> access = area.access.get(playerName);
				if (access == null) {
					access = new LinkedList<EnumAction>();
				}
				EnumAction action = EnumAction.USE_COMMAND;
				while (access.contains(action)) {
					access.remove(action);
				}
				area.access.put(playerName, access);
			} else {
				// Unknown names report the mismatch, then list the ClaimedAreaPermissions values,
				// each after a space, and return before the success message.
				argumentMismatch(console);
				StringBuilder permissionList = new StringBuilder();

				for (ClaimedAreaPermissions permission : ClaimedAreaPermissions.values()) {
					permissionList.append(" " + permission.toString());
				}

				console.func_145747_a(new Text("Available permissions are:" + permissionList.toString()));
				return;
			}
			// Reached after any recognised permission, even when the player held none of that
			// action.
			console.func_145747_a(new Text("unshared."));
		} else {
			argumentMismatch(console);
		}

	}
}
