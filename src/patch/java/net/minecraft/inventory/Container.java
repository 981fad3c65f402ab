// The mod's replacement of the host's Container (ClassTransformer copies its bodies): a slot click first posts PlayerClickSlotEvent.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

import slash.event.server.PlayerClickSlotEvent;

public abstract class Container {
	/**
	 * A slot's id is its position in this list, in the order func_75146_a added it.
	 */
	public List<Slot> field_75151_b = new ArrayList<Slot>();

	protected Slot func_75146_a(Slot slot) {
		field_75151_b.add(slot);
		return slot;
	}

	public Slot func_75139_a(int slotId) {
		// Any id outside the list, negative ones included, gives null, which the click treats as a
		// click on nothing.
		return slotId >= 0 && slotId < field_75151_b.size() ? field_75151_b.get(slotId) : null;
	}

	/** A left click (the stand-in knows no other button or mode); answers the stack the slot held. */
	public ItemStack func_75144_a(int slotId, int button, int mode, EntityPlayer player) {
		// post answers true for a cancelled event, and the click stops before any stack moves.
		if (MinecraftForge.EVENT_BUS.post(new PlayerClickSlotEvent(player, this, slotId, mode, button)))
			return null;
		Slot slot = func_75139_a(slotId);
		if (slot == null)
			return null;
		InventoryPlayer inventory = player.field_71071_by;
		ItemStack cursor = inventory.func_70445_o();
		ItemStack stack = slot.func_75211_c();
		// A crafting slot is only taken from. The whole result goes to an empty cursor, or onto a
		// cursor of the same item if both fit (say 20 + 4 within 64). Otherwise nothing changes.
		if (slot instanceof SlotCrafting) {
			if (stack == null)
				return null;
			if (cursor == null)
				inventory.func_70437_b(stack);
			else if (cursor.isSame(stack) && cursor.field_77994_a + stack.field_77994_a <= cursor.func_77976_d())
				cursor.field_77994_a += stack.field_77994_a;
			else
				return null;
			// Called only once the result has left the slot.
			slot.func_82870_a(player, stack);
		} else if (cursor != null && cursor.isSame(stack)) {
			// Fills the slot up to its max. For example, a cursor of 40 onto 50 of 64 moves 14,
			// leaving 64 in the slot and 26 on the cursor.
			int moved = Math.min(cursor.field_77994_a, stack.func_77976_d() - stack.field_77994_a);
			stack.field_77994_a += moved;
			cursor.field_77994_a -= moved;
			if (cursor.field_77994_a == 0)
				inventory.func_70437_b(null);
		} else {
			// Otherwise slot and cursor swap their stacks, either of which may be null.
			slot.func_75215_d(cursor);
			inventory.func_70437_b(stack);
		}
		// In the merge branch this is the same object, now holding the larger count.
		return stack;
	}
}
