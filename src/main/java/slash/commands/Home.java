/*
 * Teleports the player to their stored home and greets them, or tells them they are homeless when
 * none is set. Arguments are ignored and console use does nothing.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;

import slash.commands.templates.Command;
import slash.elements.entities.Player;

public class Home extends Command
{

	@Override
	public boolean requireOp()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return "home";
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return "";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{}

	@Override
	public void processPlayer(Player player, String[] args)
	{
		if (player.home == null) player.sendText("You are homeless.");
		else
		{
			player.teleport(player.home);
			player.sendText("Welcome home");
		}
	}

}
