/*
 * Op-only command that turns the player's current selection into a named ClaimedArea. It requires
 * a name not already in use, a selection, and that the selection's size plus all areas the player
 * already owns stays within their claim limit. Unless the player may overrule claims, the
 * selection may not overlap an area owned by someone else. On success it grants default
 * permissions, registers the area, and replies with a clickable link. It also clears the client
 * selection box and the player's selection corners.
 */
package slash.commands;

import java.util.LinkedList;

import net.minecraft.command.ICommandSender;

import slash.chat.ClaimedAreaText;
import slash.chat.Text;
import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.elements.geomatric.ClaimedArea;
import slash.elements.permission.enums.EnumAction;
import slash.elements.permission.nodes.MultiUnspecificNode;
import slash.mod.SlashModContainer;
import slash.network.packet.client.SelectionBoxPacket;
import slash.util.Server;

public class Claim extends Command
{

	@Override
	public boolean requireOp()
	{
		return true;
	}

	@Override
	public String getName()
	{
		return "claim";
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return " <Claimed Area Name>";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{}

	@Override
	public void processPlayer(Player player, String[] args)
	{
		if (args.length == 1)
		{

			String areaName = args[0];
			if (Server.geomatryManager.claimedAreas.containsKey(areaName))
			{
				player.sendText("this area name is already in use.");
			}
			else
			{
				if (player.selectedArea != null)
				{
					// Sizes of every area the player owns are summed. For example, with a limit of
					// 1000, 600 already claimed and a 500-block selection, 1100 exceeds 1000 and
					// is refused; exactly 1000 would be allowed.
					int maxLimit = player.getClaimLimit();
					int size = player.selectedArea.getSize();
					int currentSize = 0;
					for (String name : Server.geomatryManager.claimedAreas.keySet())
					{
						ClaimedArea area = Server.geomatryManager.claimedAreas.get(name);
						if (area.owner.equals(player.name)) currentSize += area.area.getSize();
					}
					if (size + currentSize > maxLimit)
					{
						player.sendText(new Text("You are claiming too much blocks. selected: &1&, currently claimed: &2&/&3&.", size, currentSize, maxLimit));
						return;
					}

					if(!player.overruleClaimedArea())
					{
						// Overlaps with the player's own areas are accepted; the first overlapping
						// area with another owner is reported as a link and stops the claim.
						LinkedList<ClaimedArea> areas = Server.geomatryManager.getOverlappingArea(player.selectedArea);
						for(ClaimedArea area : areas)
						{
							if(!area.owner.equals(player.name))
							{
								player.sendText(new Text("Your selection is overlapping with &1&.",new ClaimedAreaText(area.name,area)));
								return;
							}
						}
					}
					
					ClaimedArea claimedArea = new ClaimedArea(player.selectedArea, areaName, player.name);
					// Permissions are set before the area is registered, so it is added with its
					// access rules already in place.
					assignDefaultPermission(claimedArea);
					Server.geomatryManager.addClaimedArea(claimedArea);
					player.sendText(new Text("you have claimed &1&.", new ClaimedAreaText(claimedArea.name, claimedArea)));
					// A SelectionBoxPacket with null is sent, matching the selection and first
					// corner being cleared right after.
					SlashModContainer.channel.sendTo(new SelectionBoxPacket(null), player.getEntityPlayerMP());
					player.selectedArea = null;
					player.firstCorner = null;
				}
				else
				{
					player.sendText("You need to select an area first");
				}
			}
		}
		else argumentMismatch(player.getEntityPlayerMP());
	}
	
	private void assignDefaultPermission(ClaimedArea area)
	{
		// Gives the everyone group MultiUnspecificNode.instance on this area with the value -1.
		Server.geomatryManager.setPermissions(area, Server.playerManager.everyone.name, MultiUnspecificNode.instance, -1);
		
		// the owner may do everything inside the area
		LinkedList<EnumAction> list = area.access.get(area.owner);
		// If the owner already has an action list it is reused, so these actions are appended to
		// it and may repeat existing entries.
		if(list==null)list = new LinkedList<EnumAction>();
		list.add(EnumAction.ATTACK_PLAYER);
		list.add(EnumAction.ATTACK_MOB);
		list.add(EnumAction.LEFT_CLICK_BLOCK);
		list.add(EnumAction.RIGHT_CLICK_BLOCK);
		list.add(EnumAction.USE_COMMAND);
		list.add(EnumAction.ACCESS_ITEM);
		area.access.put(area.owner, list);
	}

}
