/*
 * Turns left clicks on blocks into a two-corner area selection for players whose names are in
 * selectingPlayers. The first click stores firstCorner. A second click in the same dimension
 * builds selectedArea from both corners, clears firstCorner, sends the box to the client and
 * removes the name from the list.
 */
package slash.event.handler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.LinkedList;

import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import slash.chat.ChatStyles;
import slash.chat.Text;
import slash.elements.entities.Player;
import slash.elements.geomatric.Area;
import slash.elements.geomatric.Location;
import slash.mod.SlashModContainer;
import slash.network.packet.client.SelectionBoxPacket;
import slash.util.Server;

public class PlayerSelectionHandler {
	
	/**
	 * Static list shared by all handler instances; a name stays in it until its selection
	 * completes.
	 */
	public static LinkedList<String> selectingPlayers = new LinkedList<String>();
	
	@SubscribeEvent
	public void onPlayerInteract(PlayerInteractEvent e) {
		if (!Server.isServerThread()) {
			return;
		}
		
		if (e.action == PlayerInteractEvent.Action.LEFT_CLICK_BLOCK) {
			Player player = Server.playerManager.getOrCreatePlayer(e.entityPlayer.func_70005_c_());
			if (selectingPlayers.contains(player.name)) {
				// Every left click on a block is cancelled while the player is selecting, so the
				// click only serves the selection.
				e.setCanceled(true);
				if (player.firstCorner == null) {
					player.firstCorner = new Location(e.x, e.z, e.y, player.getLocation().getDimension());
				} else {
					Location loc = new Location(e.x, e.z, e.y, player.getLocation().getDimension());
					// A second corner in another dimension leaves firstCorner set, so a later
					// click in that corner's dimension can still finish the area.
					if (loc.getDimension() == player.firstCorner.getDimension()) {
						player.selectedArea = new Area(player.firstCorner, loc);
						player.firstCorner = null;
					} else {
						player.sendText(new Text("you need to select two blocks within the same dimension.")
						.setChatStyle(ChatStyles.WARNING));
						return;
					}
					player.sendText(new Text("Area Selected."));
					SlashModContainer.channel.sendTo(new SelectionBoxPacket(player.selectedArea), player.getEntityPlayerMP());
					selectingPlayers.remove(player.name);
				}
			}
		}
	}
}
