/*
 * Grants a player permissions inside a claimed area by adding EnumAction entries to the area's
 * access list for that player name. Two arguments grant the full set of six actions; three
 * arguments grant one action named by a permission keyword. Both paths first require the area to
 * exist. They also require the sender to be its owner, unless the sender is a player allowed to
 * overrule claimed areas.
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

public class Share extends Command
{

	@Override
	public boolean requireOp()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return "share";
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return " <Claimed Area Name> <Player Name> [Permission]";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{
		if(args.length == 2)
		{
			String areaName = args[0];
			String playerName = args[1];
			ClaimedArea area = Server.geomatryManager.getClaimedArea(areaName);
			if(area == null)
			{
				console.func_145747_a(new Text("Slash can't find &1&", areaName));
				return;
			}
			// Ownership compares the owner string with the sender's func_70005_c_ value. Only
			// EntityPlayerMP senders can be refused here; any other sender that is not the owner
			// goes on to the grant.
			if(!area.owner.equals(console.func_70005_c_()))
			{
				if(console instanceof EntityPlayerMP)
				{
					if(!Server.playerManager.getOrCreatePlayer(console.func_70005_c_()).overruleClaimedArea())
					{
						console.func_145747_a(new Text("You are not the owner of &1&", areaName));
						return;
					}
				}
			}
			// Reuses the player's existing list when there is one and appends all six actions.
			// Unlike the single-permission branches below, this path does not test contains first.
			LinkedList<EnumAction> list = area.access.get(playerName);
			if(list == null)
			{
				list = new LinkedList<EnumAction>();
			}
			list.add(EnumAction.ATTACK_PLAYER);
			list.add(EnumAction.ATTACK_MOB);
			list.add(EnumAction.LEFT_CLICK_BLOCK);
			list.add(EnumAction.RIGHT_CLICK_BLOCK);
			list.add(EnumAction.USE_COMMAND);
			list.add(EnumAction.ACCESS_ITEM);
			area.access.put(playerName, list);
			console.func_145747_a(new Text("shared."));
		}
		else if(args.length == 3)
		{
			String permissionName = args[2];
			String areaName = args[0];
			String playerName = args[1];
			ClaimedArea area = Server.geomatryManager.getClaimedArea(areaName);
			if(area == null)
			{
				console.func_145747_a(new Text("Slash can't find &1&", areaName));
				return;
			}
			if(!area.owner.equals(console.func_70005_c_()))
			{
				if(console instanceof EntityPlayerMP)
				{
					if(!Server.playerManager.getOrCreatePlayer(console.func_70005_c_()).overruleClaimedArea())
					{
						console.func_145747_a(new Text("You are not the owner of &1&", areaName));
						return;
					}
				}
			}
			// Each keyword, matched ignoring case, maps to one action: PVP to ATTACK_PLAYER, PVE
			// to ATTACK_MOB, BREAK_BLOCK to LEFT_CLICK_BLOCK, USE_BLOCK to RIGHT_CLICK_BLOCK,
			// USE_ITEM to ACCESS_ITEM and USE_COMMAND to USE_COMMAND. The action is added only if
			// absent, so repeating a grant keeps a single entry.
			if(permissionName.equalsIgnoreCase("PVP"))
			{
				LinkedList<EnumAction> list = area.access.get(playerName);
				if(list == null)
				{
					list = new LinkedList<EnumAction>();
				}
				if(!list.contains(EnumAction.ATTACK_PLAYER))
				{
					list.add(EnumAction.ATTACK_PLAYER);
				}
				// put is needed for a newly created list; for an existing one it stores the same
				// list again.
				area.access.put(playerName, list);
			}
			else if(permissionName.equalsIgnoreCase("PVE"))
			{
				LinkedList<EnumAction> list = area.access.get(playerName);
				if(list == null)
				{
					list = new LinkedList<EnumAction>();
				}
				if(!list.contains(EnumAction.ATTACK_MOB))
				{
					list.add(EnumAction.ATTACK_MOB);
				}
				area.access.put(playerName, list);
			}
			else if(permissionName.equalsIgnoreCase("BREAK_BLOCK"))
			{
				LinkedList<EnumAction> list = area.access.get(playerName);
				if(list == null)
				{
					list = new LinkedList<EnumAction>();
				}
				if(!list.contains(EnumAction.LEFT_CLICK_BLOCK))
				{
					list.add(EnumAction.LEFT_CLICK_BLOCK);
				}
				area.access.put(playerName, list);
			}
			else if(permissionName.equalsIgnoreCase("USE_BLOCK"))
			{
				LinkedList<EnumAction> list = area.access.get(playerName);
				if(list == null)
				{
					list = new LinkedList<EnumAction>();
				}
				if(!list.contains(EnumAction.RIGHT_CLICK_BLOCK))
				{
					list.add(EnumAction.RIGHT_CLICK_BLOCK);
				}
				area.access.put(playerName, list);
			}
			else if(permissionName.equalsIgnoreCase("USE_ITEM"))
			{
				LinkedList<EnumAction> list = area.access.get(playerName);
				if(list == null)
				{
					list = new LinkedList<EnumAction>();
				}
				EnumAction action = EnumAction.ACCESS_ITEM;
				if(!list.contains(action))
				{
					list.add(action);
				}
				area.access.put(playerName, list);
			}
			else if(permissionName.equalsIgnoreCase("USE_COMMAND"))
			{
				LinkedList<EnumAction> list = area.access.get(playerName);
				if(list == null)
				{
					list = new LinkedList<EnumAction>();
				}
				EnumAction action = EnumAction.USE_COMMAND;
				if(!list.contains(action))
				{
					list.add(action);
				}
				area.access.put(playerName, list);
			}
			else
			{
				// An unknown keyword sends the usage message plus the names from
				// ClaimedAreaPermissions, and returns before the shared confirmation.
				this.argumentMismatch(console);
				StringBuilder builder = new StringBuilder();
				for(ClaimedAreaPermissions permission:ClaimedAreaPermissions.values())
				{
					builder.append(" " + permission.toString());
				}
				console.func_145747_a(new Text("Available permissions are:"+builder.toString()));
				return;
			}
			console.func_145747_a(new Text("shared."));
		}
		else
		{
			this.argumentMismatch(console);
		}
	}
}
