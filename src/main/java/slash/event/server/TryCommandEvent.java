package slash.event.server;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraftforge.common.MinecraftForge;

/**
 * An event triggered if a command is going to run.
 */
@Cancelable
public class TryCommandEvent extends Event{
    /**
     * All fields are public so handlers can swap the sender, command or arguments before it runs.
     */
    public ICommandSender sender = null;
    public ICommand command = null;
    public String[] arguments = null;
    /**
     * If true the op level check for the sender is skipped.
     */
    public boolean ignoreOpCheck = false;
    
    /**
     * No-argument constructor leaves every field null.
     */
    public TryCommandEvent(){}
    
    public TryCommandEvent(ICommandSender sender, ICommand command, String[] arguments) {
        super();
        this.sender = sender;
        this.command = command;
        this.arguments = arguments;
    }
    
    /**
     * Posts this event and answers whether the command may run: no handler cancelled it, and the
     * sender passes the command's own check unless a handler set ignoreOpCheck.
     */
    public boolean decide() {
        return !MinecraftForge.EVENT_BUS.post(this) && (ignoreOpCheck || command.func_71519_b(sender));
    }
    
}
