/*
 * Player purchase command. It parses an item id, an optional damage value and an optional amount,
 * then looks up a price in the buy settings. It charges the price times the amount and puts the
 * stack into the first empty inventory slot. A wrong argument count or any non-integer argument
 * reports an argument mismatch; console use does nothing.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.io.serializable.Price;
import slash.util.Server;

public class Buy extends Command
{

	@Override
	public boolean requireOp()
	{
		return false;
	}

	@Override
	public String getName()
	{
		return "buy";
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return " <Item ID> [damage value] [amount]";
	}

	@Override
	public void processConsole(ICommandSender console, String[] args)
	{}

	@Override
	public void processPlayer(Player player, String[] args)
	{
		try
		{
			int itemID = 0;
			int damageValue = 0;
			int amount = 1;
			if (args.length == 1)
			{
				itemID = Integer.parseInt(args[0]);
			}
			else if (args.length == 2)
			{
				itemID = Integer.parseInt(args[0]);
				damageValue = Integer.parseInt(args[1]);
			}
			else if (args.length == 3)
			{
				itemID = Integer.parseInt(args[0]);
				damageValue = Integer.parseInt(args[1]);
				amount = Integer.parseInt(args[2]);
			}
			else
			{
				argumentMismatch(player.getEntityPlayerMP());
				return;
			}

			// Zero or negative amounts are raised to 1 rather than rejected.
			if (amount < 1) amount = 1;
			// Prices are keyed by the id and damage as strings, so id 264 with damage 0 is looked
			// up as "264", "0".
			Price price = Server.generalSettingManager.buy.getPrice(itemID + "", damageValue + "");
			if (price == null)
			{
				player.sendText("this item is not for sale.");
				return;
			}
			Item i = Item.func_150899_d(itemID);
			if(i==null)
			{
				player.sendText("This item doesn't exist.");
				return;
			}
			ItemStack item = new ItemStack(i);
			// The amount is clamped to the stack's func_77976_d() value, and the cost below uses
			// the clamped amount. For example, a request for 100 against a value of 64 yields 64
			// items, and at a price of 5 costs 320.
			if (amount > item.func_77976_d()) amount = item.func_77976_d();
			item.field_77994_a = amount;
			item.func_77964_b(damageValue);
			int cost = price.amount * amount;
			if (player.money < cost)
			{
				player.sendText("You don't have enough money.");
				return;
			}

			int slot = player.getEntityPlayerMP().field_71071_by.func_70447_i(); // first empty stack
			// A negative slot means no empty slot exists; returning here leaves the player's money
			// untouched.
			if (slot < 0)
			{
				player.sendText("Your bag is full.");
				return;
			}
			else
			{
				// Money is deducted only once a slot is known, so a full bag never costs anything.
				player.money -= cost;
				player.getEntityPlayerMP().field_71071_by.field_70462_a[slot] = item;
				player.sendText("Purchase success.");
				return;
			}

		}
		catch (NumberFormatException e)
		{
			argumentMismatch(player.getEntityPlayerMP());
		}
	}

}
