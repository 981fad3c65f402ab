package slash.network.handler.server;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import slash.elements.geomatric.ClaimedArea;
import slash.elements.geomatric.GeomatryManager;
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
		if(requestedSetting.equals("generalSettingManager"))
		{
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
			Server.geomatryManager.claimedAreas.put(area.name, area);
		}
		return null;
	}
}
