/*
 * Carries only the name of the setting a client asks for, written and read as one UTF-8 string
 * through ByteBufUtils.
 */
package slash.network.packet.server;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

public class RequestSettingPacket implements IMessage
{
	public String requestedSetting;
	
	public RequestSettingPacket(){}
	public RequestSettingPacket(String requestedSetting){this.requestedSetting = requestedSetting;}
	@Override
	public void fromBytes(ByteBuf buf)
	{
		this.requestedSetting = ByteBufUtils.readUTF8String(buf);
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		ByteBufUtils.writeUTF8String(buf, this.requestedSetting);
	}		
}
