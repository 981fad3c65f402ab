/*
 * Chat link that shows a claimed area's name in angle brackets and light purple, with a hover
 * hint. Clicking it runs a RunCode that sends the clicker a SelectionBoxPacket for the area and
 * makes the area their selection. It then prints the area's name, owner, integer bounds, and each
 * player's permissions, one per line.
 */
package slash.chat;

import net.minecraft.util.EnumChatFormatting;

import slash.elements.entities.Player;
import slash.elements.geomatric.ClaimedArea;
import slash.elements.permission.interfaces.IPermission;
import slash.mod.SlashModContainer;
import slash.network.packet.client.SelectionBoxPacket;

public class ClaimedAreaText extends ClickableText
{
	ClaimedArea area = null;
	public ClaimedAreaText(String text, ClaimedArea area)
	{
		super("<" + text +">");
		this.area = area;
		func_150256_b().func_150238_a(EnumChatFormatting.LIGHT_PURPLE);
		// init() comes last because it calls getRunCode, which reads the area field; calling it
		// before the assignment would capture null.
		init();
	}

	@Override
	protected Text getHoverText()
	{
		return new Text("Click to show detailed information and select this claimed area");
	}

	@Override
	protected RunCode getRunCode()
	{
		// The area travels as a RunCode argument and is read back from args, so the callback uses
		// the object given at construction.
		return new RunCode(area)
		{

			@Override
			public void run(Player clicker)
			{
				ClaimedArea area = (ClaimedArea) args[0];
				// The packet is sent and the selection replaced before any text, so the client box
				// and the server-side selection refer to the same area.
				SlashModContainer.channel.sendTo(new SelectionBoxPacket(area.area), clicker.getEntityPlayerMP());
				clicker.selectedArea = area.area;
				clicker.sendText("Claimed Area: " + area.name);
				clicker.sendText("Owned by: " + area.owner);
				clicker.sendText("bounds: [" + area.area.min.toIntLocationString() + "] to [" + area.area.max.toIntLocationString() + "]");
				clicker.sendText("permissions: ");
				// Unlike WarpPointText, run does not remove its entry from RunCode.map, so this
				// link can be clicked any number of times.
				for(String playerName : area.permission.keySet())
				{
					clicker.sendText("  " + playerName + ":");
					for(IPermission permission : area.permission.get(playerName))
					{
						clicker.sendText("        " + permission.toString());
					}
				}
			}
		};
	}

}
