/*
 * Applies a setting sent by a client. It runs a permission check and then replaces one whole
 * server manager with the received object, or stores one claimed area. The setting name picks both
 * the command whose permission is checked and the target that is changed.
 */
package slash.network.handler.server;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.entity.player.EntityPlayerMP;

import slash.commands.EditArea;
import slash.commands.Slash;
import slash.elements.geomatric.ClaimedArea;
import slash.elements.geomatric.GeomatryManager;
import slash.event.server.TryCommandEvent;
import slash.network.packet.server.UpdateSettingPacket;
import slash.util.GeneralSettingManager;
import slash.util.GroupManager;
import slash.util.LanguageManager;
import slash.util.PlayerManager;
import slash.util.Server;

public class UpdateSettingHandler implements IMessageHandler<UpdateSettingPacket, IMessage>
{	
	@Override
	public IMessage onMessage(UpdateSettingPacket message, MessageContext ctx)
	{
		String requestedSetting = message.settingName;
		// Only a player who may run the command that opens the window may change what it shows:
		// /editarea for the area, /slash for the rest, decided as for the command.
		EntityPlayerMP sender = ctx.getServerHandler().field_147369_b;
		// For "ClaimArea" the object is cast before the check to read the area name passed as the
		// /editarea argument, so that object must be a ClaimedArea.
		TryCommandEvent check = requestedSetting.equals("ClaimArea") ? new TryCommandEvent(sender, new EditArea(), new String[] {((ClaimedArea) message.obj).name}) : new TryCommandEvent(sender, new Slash(), new String[0]);
		if(!check.decide())
			return null;
		if(requestedSetting.equals("generalSettingManager"))
		{
			// Assigning the field swaps the manager for all later server code; nothing of the old
			// instance is kept or merged.
			Server.generalSettingManager = (GeneralSettingManager) message.obj;
		}
		else if(requestedSetting.equals("geomatryManager"))
			Server.geomatryManager = (GeomatryManager) message.obj;
		else if(requestedSetting.equals("groupManager"))
			Server.groupManager = (GroupManager) message.obj;
		else if(requestedSetting.equals("playerManager"))
			Server.playerManager = (PlayerManager) message.obj;
		else if(requestedSetting.equals("translator"))
			Server.translator = (LanguageManager) message.obj;
		else if(requestedSetting.equals("ClaimArea"))
		{
			ClaimedArea area = (ClaimedArea) message.obj;
			// Keyed by the area's name, so an area whose name is already stored replaces the old
			// one rather than adding a second.
			Server.geomatryManager.claimedAreas.put(area.name, area);
		}
		return null;
	}
}
