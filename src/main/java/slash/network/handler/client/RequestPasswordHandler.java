/*
 * Client-side answer to the server's password request. It shows the password dialog, given the
 * remembered password, then replies with the request's text and the entered password joined by a
 * newline.
 */
package slash.network.handler.client;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import slash.gui.dialogs.PasswordDialog;
import slash.network.packet.client.RequestPasswordPacket;
import slash.network.packet.server.PasswordPacket;
import slash.util.Server;

public class RequestPasswordHandler implements IMessageHandler<RequestPasswordPacket, IMessage>
{
	@Override
	public IMessage onMessage(RequestPasswordPacket message, MessageContext ctx)
	{
		// modal: returns once the password is entered
		new PasswordDialog(Server.generalSettingManager.storedLocalPassword);
		return new PasswordPacket(message.text + "\n" + Server.generalSettingManager.localPassword);
	}
}
