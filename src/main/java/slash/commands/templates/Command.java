/*
 * Base class for server commands. Subclasses supply a name, a usage key, an op requirement and a
 * console handler. register() records the instance in a shared static list and passes it to the
 * server-starting event. When the command runs, a server-side player sender is routed to
 * processPlayer as a Player record, and every other sender goes to processConsole. Usage text is
 * translated before it is shown.
 */
package slash.commands.templates;

import cpw.mods.fml.common.event.FMLServerStartingEvent;

import java.util.ArrayList;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import slash.chat.ChatStyles;
import slash.chat.Text;
import slash.elements.entities.Player;
import slash.util.Server;

public abstract class Command extends CommandBase {
   /**
    * Shared across all subclasses; register() appends without checking for duplicates.
    */
   public static ArrayList<Command> list = new ArrayList<Command>();

   
   public abstract boolean requireOp();
   public abstract String getName();
   public abstract String getUsage(final ICommandSender sender);
   public abstract void processConsole(final ICommandSender sender, final String args[]);
   /**
    * By default player invocations fall back to the console handler with the player's underlying
    * entity, so only subclasses that need Player data override this.
    */
   public void processPlayer(slash.elements.entities.Player sender, final String args[]){processConsole(sender.getEntityPlayerMP(), args);}
   
   public void register(final FMLServerStartingEvent e)
   {
      list.add(this);
      e.registerServerCommand(this);
   }
   @Override
   public String func_71517_b()
   {
      return getName();
   }
   @Override
   public void func_71515_b(ICommandSender sender, final String[] args)
   {
      // A Player is resolved only for EntityPlayerMP senders, looked up or created by the sender's
      // name; a null result takes the console path.
      Player player = null;
      if (sender instanceof EntityPlayerMP)
      {player = Server.playerManager.getOrCreatePlayer(sender.func_70005_c_());}
      if (player == null)
      {this.processConsole(sender, args);}
      else {this.processPlayer(player, args);}
   }
   @Override
   public String func_71518_a(final ICommandSender sender)
   {
      Player player = null;
      if (sender instanceof EntityPlayerMP){player = Server.playerManager.getOrCreatePlayer(sender.func_70005_c_());}
      // Produces "/" plus the colored command name, a separator, then the translated usage;
      // senders that are not players get the default translation.
      if (player == null)return "/§3" + this.func_71517_b() + "§f: " + Server.translator.translateDefault(this.getUsage(sender));
      else {return "/§3" + this.func_71517_b() + "§f: " + Server.translator.translate(this.getUsage(sender), player.language);}
   }
   @Override
   public boolean func_71519_b(final ICommandSender sender)
   {
      // Senders that are not players are always permitted.
      if (!(sender instanceof EntityPlayer)){return true;}
      if(this.requireOp()){
         // For op-only commands the decision is left to the stored player record's isOp.
         return Server.playerManager.getOrCreatePlayer(sender.func_70005_c_()).isOp();
      }
      return true;
   }
   
   public void argumentMismatch(ICommandSender sender)
   {
      // Sends a warning line followed by the usage line built the same way as the command's usage
      // text.
      sender.func_145747_a(new Text("the number of arguments you entered doesn't match the number reuquired.").setChatStyle(ChatStyles.WARNING));
      sender.func_145747_a(new Text(this.func_71518_a(sender)).setChatStyle(ChatStyles.INFO));
   }

}
