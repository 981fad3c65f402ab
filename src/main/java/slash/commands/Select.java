/*
 * Sets a player's cuboid selection. With no arguments it clears the selection and tells the client
 * to clear its outline with a null SelectionBoxPacket. It also enrols the player in
 * PlayerSelectionHandler.selectingPlayers so that two block clicks can define a new area. With a
 * claimed-area name it selects that area's bounds instead, or lists every claimed area when the
 * name is unknown.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;

import slash.chat.ClaimedAreaText;
import slash.chat.Text;
import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.elements.geomatric.Area;
import slash.elements.geomatric.ClaimedArea;
import slash.event.handler.PlayerSelectionHandler;
import slash.mod.SlashModContainer;
import slash.network.packet.client.SelectionBoxPacket;
import slash.util.Server;

public class Select extends Command
{
	@Override
	public boolean requireOp()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return "select";
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return " [Claimed Area Name]";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{
	}

	@Override
	public void processPlayer(Player player, String[] args)
	{
		if(args.length == 0)
		{
			// Resets both firstCorner and selectedArea so no part of an earlier selection
			// survives.
			player.firstCorner = null;
			player.selectedArea = null;
			SlashModContainer.channel.sendTo(new SelectionBoxPacket(null), player.getEntityPlayerMP());
			player.sendText("please click on two blocks to define a cuboid area.");
			// Guarded so that running the command twice does not add the name twice.
			if(!PlayerSelectionHandler.selectingPlayers.contains(player.name))
			{
				PlayerSelectionHandler.selectingPlayers.add(player.name);
			}
		}
		else if(args.length == 1)
		{
			String name = args[0];
			ClaimedArea area = Server.geomatryManager.claimedAreas.get(name);
			if(area != null)
			{
				// Selects a copy of the area's geometry, so that expanding the selection leaves the
				// claim alone, and mirrors it to the client outline.
				player.selectedArea = new Area(area.area.min, area.area.max);
				SlashModContainer.channel.sendTo(new SelectionBoxPacket(player.selectedArea), player.getEntityPlayerMP());
				player.sendText(new Text("you have selected &1&.", new ClaimedAreaText(area.name, area)));
			}
			else
			{
				player.sendText(new Text("Slash can not find &1&.", name));
				player.sendText("Available claimed areas are: ");
				// Each entry is appended as a ClaimedAreaText after a space, so the names arrive
				// as one message reading " a b c".
				Text list = new Text("");
				for(String areaName:Server.geomatryManager.claimedAreas.keySet())
				{
					list.func_150258_a(" ");
					list.superAppendSibling(new ClaimedAreaText(areaName, Server.geomatryManager.claimedAreas.get(areaName)));
				}
				player.sendText(list);
			}
		}
		else
		{
			this.argumentMismatch(player.getEntityPlayerMP());
		}
	}

}
