/*
 * Shows or changes a player's money balance. A player with no arguments sees their own balance.
 * With one or three arguments the call is routed to processConsole with the player's
 * EntityPlayerMP as sender, so both paths share one implementation. Replies are translated into
 * the sender's language when the sender has a Player record, otherwise into
 * Server.defaultLanguage.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;

import slash.chat.ChatStyles;
import slash.chat.Text;
import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.util.Server;

public class Money extends Command
{

	@Override
	public String getName()
	{
		return "money";
	}

	@Override
	public void processPlayer(Player sender, String[] args)
	{
		if(args.length == 0)
		{
			sender.sendText(new Text("You have $&1&.", sender.money).setChatStyle(ChatStyles.ECONOMIC));
		}
		else if(args.length == 1 || args.length == 3)
		{
			this.processConsole(sender.getEntityPlayerMP(), args);
		}
		else
		{
			this.argumentMismatch(sender.getEntityPlayerMP());
		}
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{
		Player player = Server.playerManager.getPlayer(console.func_70005_c_());
		String language = "Server";
		if(player == null)
		{
			language = Server.defaultLanguage;
		}
		else
		{
			language = player.language;
		}
		if(args.length == 1)
		{
			EntityPlayerMP p = this.func_82359_c(console, args[0]);
			if(p == null)
			{
				console.func_145747_a(new Text("Slash can't find target player."));
				return;
			}
			// getOrCreatePlayer is used here, so a target with no stored record gets one before
			// its balance is read.
			player = Server.playerManager.getOrCreatePlayer(p.func_70005_c_());
			console.func_145747_a(new Text(Server.translator.translate("&1& has $&2&", language), player.name, player.money).setChatStyle(ChatStyles.ECONOMIC));
		}
		else if(args.length == 3)
		{
			int amount = 0;
			EntityPlayerMP p = this.func_82359_c(console, args[0]);
			if(p == null)
			{
				console.func_145747_a(new Text("Slash can't find target player."));
				return;
			}
			player = Server.playerManager.getOrCreatePlayer(p.func_70005_c_());
			// Parsing happens before any change, so a bad amount leaves the balance untouched and
			// only a warning is sent.
			try
			{
				amount = Integer.parseInt(args[2]);
			}
			catch(Exception e)
			{
				console.func_145747_a(new Text(Server.translator.translate("Cannot convert &1& to a valid number.",language), args[2]).setChatStyle(ChatStyles.WARNING));
				return;
			}
			// The verb is matched ignoring case, and set, give and remove are each checked on
			// their own. Any other verb changes nothing but still reports the balance. Example: a
			// balance of 50 with give 20 becomes 70, and with remove 20 becomes 30.
			if(args[1].equalsIgnoreCase("set"))
			{
				player.money = amount;
			}
			if(args[1].equalsIgnoreCase("give"))
			{
				player.money += amount;
			}
			if(args[1].equalsIgnoreCase("remove"))
			{
				player.money -= amount;
			}
			console.func_145747_a(new Text(Server.translator.translate("&1& now has $&2&", language), player.name, player.money).setChatStyle(ChatStyles.ECONOMIC));
		}
		else
		{
			this.argumentMismatch(console);
		}
	}

	@Override
	public boolean requireOp()
	{
		return true;
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return " [Player Name] [Set|Give|Remove] [Amount]";
	}

}
