/*
 * Player command that teleports the sender to their recorded lastLocation and confirms. When no
 * location is recorded it does nothing and sends no reply. Arguments are ignored and console use
 * has no effect.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;

import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.elements.geomatric.Location;

public class Back extends Command
{

	@Override
	public boolean requireOp()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return "back";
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
	public void processPlayer(Player sender, String[] args)
	{
		Location loc = sender.lastLocation;
		// The confirmation is sent only on this branch.
		if(loc!=null)
		{
			sender.teleport(loc);
			sender.sendText("You have been teleported.");
		}
	}

}
