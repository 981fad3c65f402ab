/*
 * Stores the area sent by the server in the static Graphics.selectedArea, replacing any earlier
 * one; returning null sends no reply.
 */
package slash.network.handler.client;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import slash.gui.graphics.Graphics;
import slash.network.packet.client.SelectionBoxPacket;

public class SelectionBoxHandler implements IMessageHandler<SelectionBoxPacket, IMessage>
{
	@Override
	public IMessage onMessage(SelectionBoxPacket message, MessageContext ctx)
	{
		Graphics.selectedArea = message.area;
		return null;
	}
}
