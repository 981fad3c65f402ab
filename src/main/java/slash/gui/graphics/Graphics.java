/*
 * On each client-side world render event, draws the shared static selected area, if one is set, at
 * the frame's partial tick.
 */
package slash.gui.graphics;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraftforge.client.event.RenderWorldLastEvent;

import slash.elements.geomatric.Area;
import slash.util.Server;

public class Graphics {

	public static Area selectedArea = null;

	@SubscribeEvent
	public void render(RenderWorldLastEvent e) {

		if (Server.isClientSide() && selectedArea != null) {
			selectedArea.draw(e.partialTicks);

		}
	}
}
