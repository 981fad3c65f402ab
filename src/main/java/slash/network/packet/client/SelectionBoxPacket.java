/*
 * Carries one Area as serialized bytes. fromBytes takes every remaining byte as that object, so
 * nothing may follow it in the buffer; getBytes copies without moving the reader index.
 */
package slash.network.packet.client;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

import slash.elements.geomatric.Area;
import slash.io.serializable.SerializeHelper;

public class SelectionBoxPacket implements IMessage
{
	public Area area = null;
	
	public SelectionBoxPacket(){}
	public SelectionBoxPacket(Area area){this.area = area;}
	
	@Override
	public void fromBytes(ByteBuf buf)
	{
	    byte[] bytes = new byte[buf.readableBytes()];
	    buf.getBytes(buf.readerIndex(), bytes);
		this.area = (Area) SerializeHelper.deserialize(bytes);
	}
	
	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeBytes(SerializeHelper.serialize(area));
	}
}
