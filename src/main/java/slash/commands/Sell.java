/*
 * Sells items of the kind the player holds, at the configured sell price. The held stack fixes the
 * item id and damage value. The amount is that stack's size, or with the argument all, the total
 * of every matching stack in the main inventory. Money is credited first, then matching stacks are
 * taken from inventory slots in order until the sold amount is used up.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import slash.chat.ChatStyles;
import slash.chat.Text;
import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.io.serializable.Price;
import slash.util.Server;

public class Sell extends Command
{

	@Override
	public boolean requireOp()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return "sell";
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return " [all]";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{
		
	}

	@Override
	public void processPlayer(Player player, String[] args)
	{
		boolean sellAll = (args.length == 1 && args[0].equalsIgnoreCase("all"));
		EntityPlayerMP entityPlayerMP = player.getEntityPlayerMP();
		ItemStack item = entityPlayerMP.func_70694_bm();
		int amount = 0;
		if(item == null)
		{
			player.sendText("you need to hold the item in your hands.");
			return;
		}
		else
		{
			if(sellAll)
			{
				for(ItemStack stack:entityPlayerMP.field_71071_by.field_70462_a)
				{
					if(stack != null)
					{
						if(Item.func_150891_b(stack.func_77973_b()) == Item.func_150891_b(item.func_77973_b()))
						{
							if(stack.func_77960_j() == item.func_77960_j())
							{
								amount += stack.field_77994_a;
							}
						}
					}
				}
			}
			else
			{
				amount = item.field_77994_a;
			}
			// The price is looked up by item id and damage value as strings; a null price aborts
			// before money or items change.
			Price price = Server.generalSettingManager.sell.getPrice(Item.func_150891_b(item.func_77973_b())+"", item.func_77960_j()+"");
			if(price == null)
			{
				player.sendText("this item can not be sold.");
				return;
			}
			// Example: with all, stacks of 64, 64 and 10 give amount 138, and a price amount of 2
			// credits 276.
			player.money += amount * price.amount;
			player.sendText(new Text("You have sold &1& [&2&] for $&3&", amount+"", item.func_82833_r(), (amount * price.amount)+"").setChatStyle(ChatStyles.ECONOMIC));
			for(int index = 0; amount>0 && index<entityPlayerMP.field_71071_by.field_70462_a.length; index++)
			{
				ItemStack stack = entityPlayerMP.field_71071_by.field_70462_a[index];
				if(stack != null)
				{
					if(Item.func_150891_b(stack.func_77973_b()) == Item.func_150891_b(item.func_77973_b()))
					{
						if(stack.func_77960_j() == item.func_77960_j())
						{
							// A larger stack is shrunk and ends the loop, while a stack equal to
							// or smaller than the remainder empties its slot. Example: a remainder
							// of 70 clears a 64 stack and leaves 6 to take from the next.
							if(stack.field_77994_a > amount)
							{
								stack.field_77994_a -= amount;
								amount = 0;
							}
							else
							{
								amount -= stack.field_77994_a;
								entityPlayerMP.field_71071_by.field_70462_a[index] = null;
							}
						}
					}
				}
			}
		}
	}
}
