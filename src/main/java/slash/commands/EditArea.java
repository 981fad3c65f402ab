/*
 * Op-only command that opens an editor for a named claimed area. From the console it constructs an
 * EditAreaFrame with the area and false. From a player it sends a SettingPacket labelled
 * "ClaimedArea" carrying the area. Unknown names produce no reply, and any argument count other
 * than one reports a mismatch.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;

import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.elements.geomatric.ClaimedArea;
import slash.gui.frames.EditAreaFrame;
import slash.mod.SlashModContainer;
import slash.network.packet.client.SettingPacket;
import slash.util.Server;

public class EditArea extends Command
{

	@Override
	public boolean requireOp()
	{
		return true;
	}

	@Override
	public String getName()
	{
		return "editarea";
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return " <Claimed Area Name>";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{
		if(args.length == 1)
		{
			String name = args[0];
			ClaimedArea area = Server.geomatryManager.claimedAreas.get(name);
			if(area!=null)
			{
				new EditAreaFrame(area,false);
			}
		}
		else argumentMismatch(console);
	}

	@Override
	public void processPlayer(Player sender, String[] args)
	{
		if(args.length == 1)
		{
			String name = args[0];
			ClaimedArea area = Server.geomatryManager.claimedAreas.get(name);
			if(area!=null)
			{
				// The "ClaimedArea" string labels the packet's payload for whoever receives it.
				SlashModContainer.channel.sendTo(new SettingPacket("ClaimedArea",area), sender.getEntityPlayerMP());
			}
		}
		else argumentMismatch(sender.getEntityPlayerMP());
	}

}
