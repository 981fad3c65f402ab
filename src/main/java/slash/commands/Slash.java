/*
 * Opens the main menu. The console, and a player whose ip is local, get a MainMenuFrame created on
 * the server side. Any other player is sent a SettingPacket named Main_Menu over the mod channel
 * instead.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;

import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.gui.frames.MainMenuFrame;
import slash.mod.SlashModContainer;
import slash.network.packet.client.SettingPacket;

public class Slash extends Command
{

	@Override
	public boolean requireOp()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return "slash";
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return "";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{
		new MainMenuFrame(false);
	}
	
	@Override
	public void processPlayer(Player player, String[] args)
	{
		if(player.ip.equals("local"))
		{
			new MainMenuFrame(false);
		}
		else
		{
			SlashModContainer.channel.sendTo(new SettingPacket("Main_Menu", player), player.getEntityPlayerMP());
		}
	}

}
