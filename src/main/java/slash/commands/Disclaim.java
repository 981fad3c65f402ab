/*
 * With no arguments, lists every claimed area as clickable links on one line. With one name,
 * removes that area when the player is its owner or may overrule claims; otherwise it says they
 * are not the owner. Unknown names and other argument counts get a reply, and console use does
 * nothing.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;

import slash.chat.ClaimedAreaText;
import slash.chat.Text;
import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.elements.geomatric.ClaimedArea;
import slash.util.Server;

public class Disclaim extends Command
{

	@Override
	public boolean requireOp()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return "disclaim";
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
		if (args.length == 0)
		{
			player.sendText("Available claimed areas are: ");
			Text list = new Text("");
			for (String areaName : Server.geomatryManager.claimedAreas.keySet())
			{
				// A space goes before each link, so the line starts with a space when any areas
				// exist.
				list.func_150258_a(" ");
				// superAppendSibling places the link directly among the superclass children
				// instead of linkedComponents.
				list.superAppendSibling(new ClaimedAreaText(areaName, Server.geomatryManager.claimedAreas.get(areaName)));
			}
			player.sendText(list);
		}
		else if (args.length == 1)
		{
			String name = args[0];
			ClaimedArea area = Server.geomatryManager.claimedAreas.get(name);
			if (area != null)
			{
				if (player.name.equals(area.owner) || player.overruleClaimedArea())
				{
					// The reply is built before removal; its link holds the area object, so
					// clicking it still shows the details after the area is gone.
					player.sendText(new Text("You have disclaimed &1&.", new ClaimedAreaText(name, area)));
					Server.geomatryManager.removeClaimedArea(area);
				}
				else player.sendText(new Text("You are not the owner of &1&.", new ClaimedAreaText(name,area)));
			}
			else player.sendText(new Text("Slash can not find &1&.",name));
		}
		else argumentMismatch(player.getEntityPlayerMP());
	}

}
