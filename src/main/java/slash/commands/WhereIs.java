/*
 * Tells the sender roughly where a named player stands, using the x and y fields of their location
 * rounded to a grid whose step is Server.generalSettingManager.whereIsAccrucy. A player who cannot
 * be found, or has no EntityPlayerMP, gets a warning reply instead; any argument count but one
 * goes to argumentMismatch.
 */
package slash.commands;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.EnumChatFormatting;

import slash.chat.ChatStyles;
import slash.chat.Text;
import slash.commands.templates.Command;
import slash.elements.entities.Player;
import slash.elements.geomatric.Location;
import slash.util.Server;

public class WhereIs extends Command
{
    public WhereIs()
    {
    }

    /**
     * Returns whether this command requires operator rights.
     */
    public boolean requireOp()
    {
        return false;
    }

    /**
     * Gets the name of the command
     */
    public String getName()
    {
        return "whereis";
    }

    /**
     * Returns the usage text for this command.
     */
    public String getUsage(ICommandSender sender)
    {
        return " <Player Name>";
    }

    public void processConsole(ICommandSender console, String[] args)
    {
    	if (args.length == 1) 
    	{
    		String 		targetName = args[0];
    		Player 		targetPlayer = Server.playerManager.searchPlayer(targetName);
    		EntityPlayerMP 	entityPlayerMP = null;

    		if (targetPlayer != null) 
    			entityPlayerMP = targetPlayer.getEntityPlayerMP();

    		if (entityPlayerMP != null) 
    		{
    			Location loc = targetPlayer.getLocation();

    			// Casting truncates toward zero, so 137.9 becomes 137 and -0.5 becomes 0.
    			int 	x = (int) loc.x.doubleValue();
    			int 	y = (int) loc.y.doubleValue();
    			int accuracy = Server.generalSettingManager.whereIsAccrucy;

    			// Subtracting the remainder snaps toward zero because Java's % keeps the
    			// dividend's sign: with accuracy 10, 137 gives 130 and -137 gives -130. The
    			// accuracy must be non-zero or the int % throws ArithmeticException.
    			x = x % accuracy != 0 ? x - x % accuracy : x;
    			y = y % accuracy != 0 ? y - y % accuracy : y;

    			Text reply = new Text("&1& is around (&2&,&3&).", targetPlayer.name, x, y);
    			reply.setChatStyle(new ChatStyle().func_150238_a(EnumChatFormatting.DARK_GREEN));	

    			console.func_145747_a(reply);
    		} else 
    		{
    			Text reply = new Text("Can not find the player named: &1&", targetName);
    			reply.setChatStyle(ChatStyles.WARNING);
    			console.func_145747_a(reply);
    		}
    		



    	} else 
    		argumentMismatch(console);
    }
}
