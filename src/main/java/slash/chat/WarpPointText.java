/*
 * Blue "[name]" chat link whose tooltip shows the location's integer coordinates. Clicking it
 * teleports the clicker there, confirms, and removes its RunCode from RunCode.map, so each link
 * works once.
 */
package slash.chat;

import net.minecraft.util.EnumChatFormatting;

import slash.elements.entities.Player;
import slash.elements.geomatric.Location;

public class WarpPointText extends ClickableText
{
	Location location;

	public WarpPointText(String name, Location location)
	{

		super("[" + name + "]");
		this.location = location;
		setColor(EnumChatFormatting.BLUE);
		init();
	}

	@Override
	protected Text getHoverText()
	{
		// The single part fills "&1&", giving a tooltip such as "click to warp to [x, y, z]" in
		// whatever form toIntLocationString produces.
		return new Text("click to warp to [&1&]", location.toIntLocationString());
	}

	@Override
	protected RunCode getRunCode()
	{
		return new RunCode(location)
		{
			@Override
			public void run(Player clicker)
			{
				clicker.teleport((Location) args[0]);
				clicker.sendText("you have been teleported.");
				// Removing the entry after teleporting means a second click on the same message
				// finds no code under this id.
				map.remove(id);
			}
		};
	}

}
