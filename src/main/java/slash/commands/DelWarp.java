/*
 * Deletes a warp point by name. With one argument it removes the name from the player's own warp
 * points; with a second argument of "all", in any case, it removes it from the shared everyone
 * warp points. The success reply carries a WarpPointText built from the removed location, so that
 * link still teleports there. Unknown names get a WARNING-styled reply, and any other argument
 * shape reports a mismatch.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;

import slash.chat.ChatStyles;
import slash.chat.Text;
import slash.chat.WarpPointText;
import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.elements.geomatric.Location;
import slash.util.Server;

public class DelWarp extends Command
{

	@Override
	public boolean requireOp()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return "delwarp";
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return " <Warp Point Name> [all]";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{}

	@Override
	public void processPlayer(Player player, String[] args)
	{
		if (args.length == 1)
		{
			String name = args[0];
			// A null result means the name is absent, so the map is only changed when a location
			// was found.
			Location targetLocation = player.warpPoints.get(name);
			if(targetLocation!=null)
			{
				player.warpPoints.remove(name);
				player.sendText(new Text("Warp point &1& has been deleted.", new WarpPointText(name,targetLocation)));
			}
			else player.sendText(new Text("Slash can't find warp point named: &1&", name).setChatStyle(ChatStyles.WARNING));
		}
		else if (args.length == 2 && args[1].equalsIgnoreCase("all"))
		{
			String name = args[0];
			Location targetLocation = Server.playerManager.everyone.warpPoints.get(name);
			if(targetLocation!=null)
			{
				Server.playerManager.everyone.warpPoints.remove(name);
				player.sendText(new Text("Public warp point &1& has been deleted.", new WarpPointText(name,targetLocation)));
			}
			else player.sendText(new Text("Slash can't find public warp point named: &1&", name).setChatStyle(ChatStyles.WARNING));
		}
		else argumentMismatch(player.getEntityPlayerMP());
	}

}
