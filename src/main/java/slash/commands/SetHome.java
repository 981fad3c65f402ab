/*
 * Stores the player's current location as their home and confirms it. Arguments are ignored, a
 * previous home is overwritten, and the console path does nothing.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;

import slash.chat.ChatStyles;
import slash.chat.Text;
import slash.commands.templates.Command;
import slash.elements.entities.Player;

public class SetHome extends Command
{

	@Override
	public boolean requireOp()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return "sethome";
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return "";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{

	}

	@Override
	public void processPlayer(Player player, String[] args)
	{
		player.home = player.getLocation();
		player.sendText(new Text("Home set.").setChatStyle(ChatStyles.INFO));
	}

}
