/*
 * Kills every entity, across each world in Server.getServer().field_71305_c, whose func_70005_c_
 * value equals the single argument ignoring case, then reports the count to the sender. Players
 * are damaged with Float.MAX_VALUE rather than removed; other entities are passed to the world's
 * func_72900_e instead.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;

import slash.chat.Text;
import slash.commands.templates.Command;
import slash.util.Server;

public class KillAll extends Command
{
	
	@Override
	public boolean requireOp()
	{
		return true;
	}

	@Override
	public String getName()
	{
		return "killall";
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return " <Name>";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{
		if(args.length == 1)
		{
			int times = 0;
			for(WorldServer w:Server.getServer().field_71305_c)
			{
				for(Object obj:w.field_72996_f)
				{
					Entity e = (Entity)obj;
					if(e.func_70005_c_().equalsIgnoreCase(args[0]))
					{
						if(e instanceof EntityPlayer)
						{
							EntityPlayer p = (EntityPlayer)e;
							p.func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE);
						}
						else
						{
							w.func_72900_e(e);
						}
						// Counts each match, players and others alike; for example, two matching
						// mobs in one world and one matching player in another report 3.
						times++;
					}
				}
			}
			console.func_145747_a(new Text("killed &1& &2&",times+"", args[0]));
		}
		else
		{
			this.argumentMismatch(console);
		}
	}
}
