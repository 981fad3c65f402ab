/*
 * Carries a setting name and its object from server to client. The name is written first as a
 * UTF-8 string, then the serialized object fills the rest of the buffer.
 */
package slash.network.packet.client;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

import slash.io.EasySerialize;
import slash.io.serializable.SerializeHelper;

public class SettingPacket implements IMessage
{
	public EasySerialize obj = null;
	public String settingName = null;
	public SettingPacket(){}
	public SettingPacket(String settingName, EasySerialize obj){this.settingName = settingName;this.obj = obj;}
	
	@Override
	public void fromBytes(ByteBuf buf)
	{
		this.settingName = ByteBufUtils.readUTF8String(buf);
	    // Every byte after the name belongs to the object; getBytes copies them without advancing
	    // the reader index.
	    byte[] bytes = new byte[buf.readableBytes()];
	    buf.getBytes(buf.readerIndex(), bytes);
	    this.obj = SerializeHelper.deserialize(bytes);
	}
	
	@Override
	public void toBytes(ByteBuf buf)
	{
		ByteBufUtils.writeUTF8String(buf, this.settingName);
		buf.writeBytes(SerializeHelper.serialize(obj));
	}
}
