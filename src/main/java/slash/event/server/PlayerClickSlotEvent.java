/*
 * Carries a player's click on a container slot as a cancelable Forge event. It records the slot
 * index, action and button as given. When the slot resolves, it also records the stack that slot
 * held and whether the slot is a crafting slot.
 */
package slash.event.server;

import cpw.mods.fml.common.eventhandler.Cancelable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.inventory.SlotCrafting;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;

@Cancelable
public class PlayerClickSlotEvent extends PlayerEvent{
    
    public ItemStack item = null;
    public int slot;
    public int action;
    public int button;
    
    public Container container = null;
    public String slotType;
    
    /**
     * Leaves the player null and every other field at its default.
     */
    public PlayerClickSlotEvent() {
        super(null);
    }
    
    public PlayerClickSlotEvent(EntityPlayer player, Container container, int slotId, int action, int button) {
        super(player);
        this.slot = slotId;
        this.action = action;
        this.button = button;
        
        this.container = container;
        // A null container, a negative id or an index with no Slot leaves item and slotType null,
        // but slot, action and button are still set.
        if (container == null || slotId < 0 || container.func_75139_a(slotId) == null)
            return;
        Slot theSlot = container.func_75139_a(slotId);
        item = theSlot.func_75211_c();
        if (theSlot instanceof SlotCrafting)
            slotType = "crafting";
        else
            slotType = "inventory";
    }
}
