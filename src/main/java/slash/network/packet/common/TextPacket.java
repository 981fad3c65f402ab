/*
 * A message carrying one string, which ByteBufUtils writes as UTF-8; fromBytes reads it back in
 * the same layout that toBytes writes.
 */
package slash.network.packet.common;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

public class TextPacket implements IMessage
{
	public String text;

	@Override
	public void fromBytes(ByteBuf buf)
	{
		this.text = ByteBufUtils.readUTF8String(buf);
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		ByteBufUtils.writeUTF8String(buf, this.text);
	}
}
