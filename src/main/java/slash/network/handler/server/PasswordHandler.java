package slash.network.handler.server;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import slash.elements.entities.Player;
import slash.event.handler.LoginHandler;
import slash.event.server.PlayerLoggingInEvent;
import slash.network.packet.server.PasswordPacket;
import slash.util.Server;

public class PasswordHandler implements IMessageHandler<PasswordPacket, IMessage>
{
	@Override
	public IMessage onMessage(PasswordPacket message, MessageContext ctx)
	{
		String[] parts = message.text.split("\n");
		String name = parts[0];
		String password = "";
		if(parts.length == 2)
		{
			password = parts[1];
		}
		
		PlayerLoggingInEvent e = LoginHandler.loggingPlayers.get(name);		
		LoginHandler.loggingPlayers.remove(name);
		
		boolean correct = true;
		Player player = Server.playerManager.getOrCreatePlayer(name);
		if(player.password != null && !player.password.equals(password))
		{
			if(e != null)
				Server.kickPlayer(e.entityPlayerMP, "This name was registered and you don't have the correct password.");
		}
		else
		{
			//create new password;
			if(player.password == null)
				player.password = password;
			
			if(e != null)
				e.loginPlayer();
		}		
		return null;
	}
}
