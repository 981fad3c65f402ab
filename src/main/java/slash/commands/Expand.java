/*
 * Grows the player's selection by a number of blocks toward the direction from
 * getPlayerFacingDirection. It then resends the selection box so the client shows the new bounds.
 * It needs exactly one integer argument and an existing selection; the console does nothing.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.EnumChatFormatting;

import slash.chat.Text;
import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.mod.SlashModContainer;
import slash.network.packet.client.SelectionBoxPacket;

public class Expand extends Command
{

	@Override
	public boolean requireOp()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return "expand";
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return " <distant>";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{}

	@Override
	public void processPlayer(Player player, String[] args)
	{
		if(args.length==1)
		{
			if(player.selectedArea==null)
			{
				player.sendText("You need to select an area first.");
			}
			else
			{
				int range = 0;
				try
				{
					// A non-integer argument replies and returns before anything is sent or
					// changed; negative values pass through to expand unchanged.
					range = Integer.parseInt(args[0]);
				}
				catch(NumberFormatException e)
				{
					player.sendText("Please enter a vaild number.");
					return;
				}
				// The direction is taken when the command runs, so the player's facing at that
				// moment decides the expansion.
				int direction = player.getPlayerFacingDirection();
				Text reply = new Text("Expanding your selection...");
				// DARK_GRAY is the same color ChatStyles.INFO uses, here applied through a freshly
				// built style.
				reply.setChatStyle(new ChatStyle().func_150238_a(EnumChatFormatting.DARK_GRAY));
				player.sendText(reply);
				player.selectedArea.expand(range,direction);
				// The packet sends the same selection object that expand just changed.
				SlashModContainer.channel.sendTo(new SelectionBoxPacket(player.selectedArea), player.getEntityPlayerMP());
			}
		}
		else argumentMismatch(player.getEntityPlayerMP());
	}

}
