/*
 * Creates a warp point at the player's current location. It goes in the player's own warpPoints
 * map, or with all as a second argument, in the shared everyone record as a public point. An
 * existing name is never overwritten; the player gets a warning instead. Console senders get no
 * response.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;

import slash.chat.ChatStyles;
import slash.chat.Text;
import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.elements.geomatric.Location;
import slash.util.Server;

public class SetWarp extends Command
{

	@Override
	public boolean requireOp()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return "setwarp";
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return " <Warp Point Name> [all]";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{
		
	}

	@Override
	public void processPlayer(Player player, String[] args)
	{
		if(args.length == 1)
		{
			String name = args[0];
			Location wp = player.warpPoints.get(name);
			if(wp == null)
			{
				player.warpPoints.put(name, player.getLocation());
				player.sendText("warp point set");
			}
			else
			{
				player.sendText(new Text("this warp point already exist.").setChatStyle(ChatStyles.WARNING));
			}
		}
		else if(args.length == 2 && args[1].equalsIgnoreCase("all"))
		{
			String name = args[0];
			Location wp = Server.playerManager.everyone.warpPoints.get(name);
			if(wp == null)
			{
				Server.playerManager.everyone.warpPoints.put(name, player.getLocation());
				player.sendText("public warp point set");
			}
			else
			{
				player.sendText(new Text("this public warp point already exist.").setChatStyle(ChatStyles.WARNING));
			}
		}
		else
		{
			this.argumentMismatch(player.getEntityPlayerMP());
		}
	}

}
