/*
 * Opens the client window that the packet's setting name selects, hands it the object the server
 * sent, and sends no reply.
 */
package slash.network.handler.client;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import slash.elements.geomatric.ClaimedArea;
import slash.gui.dialogs.GeneralSettingDialog;
import slash.gui.frames.EditAreaFrame;
import slash.gui.frames.GroupSelectionFrame;
import slash.gui.frames.MainMenuFrame;
import slash.gui.frames.PlayerSelectionFrame;
import slash.network.packet.client.SettingPacket;
import slash.util.GeneralSettingManager;
import slash.util.GroupManager;
import slash.util.PlayerManager;

public class SettingHandler implements IMessageHandler<SettingPacket, IMessage>
{
	@Override
	public IMessage onMessage(SettingPacket message, MessageContext ctx)
	{
		String settingName = message.settingName;
		// Names are compared exactly, so an unknown name opens nothing. The object is cast to the
		// type that its name implies, so a packet whose object does not match fails with a
		// ClassCastException.
		if(settingName.equals("Main_Menu"))
			new MainMenuFrame(true);
		else if(settingName.equals("ClaimedArea"))
			new EditAreaFrame((ClaimedArea) message.obj, true);
		else if(settingName.equals("playerManager"))
		{
			PlayerSelectionFrame frame = new PlayerSelectionFrame((PlayerManager) message.obj);
			// isRemote is set before setVisible, so the flag is already true when the frame
			// appears.
			frame.isRemote = true;
			frame.setVisible(true);
		}
		else if(settingName.equals("groupManager"))
		{
			GroupSelectionFrame frame = new GroupSelectionFrame((GroupManager) message.obj);
			frame.isRemote = true;
			frame.setVisible(true);
		}
		else if(settingName.equals("generalSettingManager"))
			new GeneralSettingDialog((GeneralSettingManager) message.obj).isRemote = true;
		return null;
	}
}
