/*
 * Answers a client's request for one server setting. It first checks the sender as if they ran
 * /slash. It then sends the named manager back as a SettingPacket, or saves the server when the
 * name is "save".
 */
package slash.network.handler.server;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import slash.commands.Slash;
import slash.event.server.TryCommandEvent;
import slash.network.packet.client.SettingPacket;
import slash.network.packet.server.RequestSettingPacket;
import slash.util.Server;

public class RequestSettingHandler implements IMessageHandler<RequestSettingPacket, IMessage>
{

	@Override
	public IMessage onMessage(RequestSettingPacket message, MessageContext ctx)
	{
		String requestedSetting = message.requestedSetting;
		// The settings are only for a player who may run /slash, decided as for the command.
		if(!new TryCommandEvent(ctx.getServerHandler().field_147369_b, new Slash(), new String[0]).decide())
			return null;
		// Stays null for "save" and for any name not listed, so those requests get no reply.
		SettingPacket packet = null;
		// Names match exactly and case-sensitively, spelled as here, including "geomatryManager";
		// UpdateSettingHandler expects the same strings for the same managers.
		if(requestedSetting.equals("generalSettingManager"))
			packet = new SettingPacket(requestedSetting, Server.generalSettingManager);
		else if(requestedSetting.equals("geomatryManager"))
			packet = new SettingPacket(requestedSetting, Server.geomatryManager);
		else if(requestedSetting.equals("groupManager"))
			packet = new SettingPacket(requestedSetting, Server.groupManager);
		else if(requestedSetting.equals("playerManager"))
			packet = new SettingPacket(requestedSetting, Server.playerManager);
		else if(requestedSetting.equals("translator"))
			packet = new SettingPacket(requestedSetting, Server.translator);
		else if(requestedSetting.equals("save"))
			Server.save();
		return packet;
	}

}
