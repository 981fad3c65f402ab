/*
 * Adds a named player to a named group, creating either record as needed. It can first remove the
 * player from every group they already belong to. The console path resolves the first argument to
 * a player through func_82359_c and accepts remove_other, ignoring case, as the third argument.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;

import slash.chat.Text;
import slash.commands.templates.Command;
import slash.elements.entities.Group;
import slash.elements.entities.Player;
import slash.util.Server;

public class SetGroup extends Command
{

	@Override
	public boolean requireOp()
	{
		return true;
	}

	@Override
	public String getName()
	{
		return "setgroup";
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return " <Player Name> <Group Name> [Remove_Other]";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{
		if(args.length == 2)
		{
			this.setGroup(this.func_82359_c(console, args[0]).func_70005_c_(), args[1], false);
			console.func_145747_a(new Text("Group set."));
		}
		else if(args.length == 3 && args[2].equalsIgnoreCase("remove_other"))
		{
			this.setGroup(this.func_82359_c(console, args[0]).func_70005_c_(), args[1], true);
			console.func_145747_a(new Text("Group set."));
		}
		else
		{
			this.argumentMismatch(console);
		}
	}
	
	private void setGroup(String playerName, String groupName, boolean removeOther)
	{
		Player player = Server.playerManager.getOrCreatePlayer(playerName);
		if(removeOther)
		{
			for(Group group:player.getGroups())
			{
				// Loops until no copy is left, so a name listed more than once is fully removed.
				while(group.list.contains(player.name))
				{
					group.list.remove(player.name);
				}
			}
		}
		Group group = Server.groupManager.getOrCreateGroup(groupName);
		// Checked so that repeated calls don't add the name twice.
		if(!group.contains(player))
		{
			group.list.add(playerName);
		}
	}
}
