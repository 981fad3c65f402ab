/*
 * Runs a registered RunCode for the calling player, looked up by a numeric id given as the only
 * argument.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;

import slash.chat.RunCode;
import slash.commands.templates.Command;
import slash.elements.entities.Player;

public class Run extends Command
{
	public Run()
	{
		
	}
	
	@Override
	public boolean requireOp()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return "run";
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
		if(args.length == 1)
		{
			try
			{
				// The id is parsed as a double and looked up in RunCode.map. Non-numeric input, an
				// unknown id or any other argument count does nothing and sends no reply.
				double id = Double.parseDouble(args[0]);
				RunCode code = RunCode.map.get(id);
				if(code != null)
				{
					code.run(player);
				}
			}
			catch(NumberFormatException e)
			{
				
			}
		}
	}
}
