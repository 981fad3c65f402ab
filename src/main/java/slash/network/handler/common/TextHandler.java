/*
 * Handles a received message by doing nothing: onMessage ignores both the message and its context
 * and sends no reply.
 */
package slash.network.handler.common;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

public class TextHandler implements IMessageHandler 
{
	
	@Override
	public IMessage onMessage(IMessage message, MessageContext ctx) 
	{			
		return null;
	}
	
	
	
	
}
