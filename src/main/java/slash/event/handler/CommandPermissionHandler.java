/*
 * Decides whether a command sent by a player may run by asking the permission manager about
 * USE_COMMAND, with the func_71517_b value of the command followed by every argument.
 */
package slash.event.handler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;
import java.util.Calendar;

import net.minecraft.entity.player.EntityPlayerMP;

import slash.elements.entities.Player;
import slash.elements.permission.enums.EnumAction;
import slash.event.server.TryCommandEvent;
import slash.util.Server;

/**
 * This handler reads commands' permissions
 */
public class CommandPermissionHandler {
	
	@SubscribeEvent
	public void onTryCommand(TryCommandEvent e) {
		if (!Server.isServerThread()) {
			return;
		}
		
		// Only EntityPlayerMP senders are checked; events from other senders pass through
		// untouched.
		if (e.sender instanceof EntityPlayerMP) {
			Player sender = Server.playerManager.getOrCreatePlayer(e.sender.func_70005_c_());
			Calendar.getInstance();
			ArrayList<String> arguments = new ArrayList<String>();
			arguments.add(e.command.func_71517_b());
			for (String argument: e.arguments) {
				arguments.add(argument);
			}
			
			// A result of -1 cancels outright. A result of 0 falls back to the command's own
			// func_71519_b check with the sender and cancels if that is false. Any other result
			// sets ignoreOpCheck on the event.
			int result = Server.permissionManager.getPermissionResult(sender, EnumAction.USE_COMMAND, arguments);
			if (result == -1) {
				e.setCanceled(true);
			} else if (result == 0) {
				if (!e.command.func_71519_b(e.sender)) {
					e.setCanceled(true);					
				}
			} else {
				e.ignoreOpCheck = true;
			}
		}
	}
}
