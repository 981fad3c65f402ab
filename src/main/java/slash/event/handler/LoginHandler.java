package slash.event.handler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import java.util.HashMap;
import java.util.LinkedList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.util.ChatComponentText;

import slash.elements.entities.Group;
import slash.elements.entities.Player;
import slash.event.server.PlayerLoggingInEvent;
import slash.mod.SlashModContainer;
import slash.network.packet.client.RequestPasswordPacket;
import slash.network.packet.client.SelectionBoxPacket;
import slash.util.Server;

/**
 * This handler manages players' entrance into the server
 */
public class LoginHandler {
	
	/**
	 * This map is static and shared, keyed by player name. It holds the login event until the
	 * password step completes elsewhere.
	 */
	public static HashMap<String, PlayerLoggingInEvent> loggingPlayers = new HashMap<String, PlayerLoggingInEvent>();
	
	/**
	 * Holds the rejection messages recorded during login. They are applied and removed once the
	 * login completes.
	 */
	public HashMap<String, String> rejectedLogin = new HashMap<String, String>();
	
	/**
	 * This event is fired when player's login is totally completed
	 */
	@SubscribeEvent
	public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent e) {
		if (!Server.isServerThread()) {
			return;
		}
		
		EntityPlayer player = e.player;
		LinkedList<EntityPlayerMP> players = new LinkedList<EntityPlayerMP>();
		// Collects every online entity with this name so that duplicate sessions can be detected.
		for (Object temp: Server.getConfigurationManager().field_72404_b) {
			EntityPlayerMP tempPlayer = (EntityPlayerMP) temp;
			if (tempPlayer.func_70005_c_().equals(player.func_70005_c_())) {
				players.add(tempPlayer);
			}
		}

		if (players.size() > 1) {
			// Every copy is kicked, including the new one, and each is removed from the online
			// list.
			for (EntityPlayerMP temp: players) {
				Server.kickPlayer(temp, "double entity detected, kicking all entities.");
				Server.getConfigurationManager().field_72404_b.remove(temp);
			}
			return;
		} 

		Player thePlayer = Server.playerManager.getOrCreatePlayer(e.player.func_70005_c_());
		
		// A stored rejection causes a kick, and the IP and MOTD steps are skipped.
		if (rejectedLogin.containsKey(thePlayer.name)) {
			Server.kickPlayer(thePlayer, rejectedLogin.get(thePlayer.name));
			rejectedLogin.remove(thePlayer.name);
			return;
		}
		
		String ip = thePlayer.getEntityPlayerMP().func_71114_r();
		
		// Another known player with the same IP blocks this login. Players with a null IP are
		// ignored, and the check runs before this player's IP is recorded.
		if (!Server.generalSettingManager.allowSub) {
			for (Player otherPlayer : Server.playerManager.players.values()) {
				if (otherPlayer.ip != null 
						&& !otherPlayer.name.equals(thePlayer.name)
						&& otherPlayer.ip.equals(ip)) {
					Server.kickPlayer(thePlayer, "Sub-Characters are not allowed on this server.");
					return;
				}
				
			}
		}
 		
		// The IP is stored only after the sub-character check, so the player never matches their
		// own old record.
		thePlayer.ip = ip;
		
		// A previous selection is resent so the client can redraw the box.
		if (thePlayer.selectedArea != null && thePlayer.getEntityPlayerMP() != null) {
			SlashModContainer.channel.sendTo(new SelectionBoxPacket(thePlayer.selectedArea), thePlayer.getEntityPlayerMP());
		}
		for (Group group: thePlayer.getGroups()) {
			for (String motd: group.motd) {
				thePlayer.sendText(new ChatComponentText(motd));
			}
		}
	}
	
	@SubscribeEvent
	public void onPlayerLoggingIn(PlayerLoggingInEvent e) {
		if (!Server.isServerThread()) {
			return;
		}
		
		final String name = e.entityPlayerMP.func_70005_c_();
		EntityPlayerMP entityPlayerMp = e.entityPlayerMP;
		NetworkManager networkManager = e.networkManager;
		NetHandlerPlayServer netHandler = e.netHandlerPlayerServer;
		
		//---------------------------------------
		// Part 1: SETUP THE PLAYER FIELDS
		//---------------------------------------
		
		e.partlyLoginPlayer();
		
		//---------------------------------------
		// Part 2: LOOK FOR DISALLOWED MODS
		//---------------------------------------
		
		if (Server.lastLoggedMods != null) {
			// In whitelist mode any mod not in the list is rejected, and otherwise any listed mod
			// is rejected.
			LinkedList<String> mods = Server.generalSettingManager.mods;
			LinkedList<String> list = new LinkedList<String>();
			
			for (String mod: Server.lastLoggedMods) {
				if (mods.contains(mod)) {
					if (!Server.generalSettingManager.isWhiteList) {
						list.add(mod);
					}
				} else {
					if (Server.generalSettingManager.isWhiteList) {
						list.add(mod); 
					}
				}
			}
			
			if (list.size() > 0) {
				StringBuilder str = new StringBuilder("This server does not allow the following mods: ");
				for (String mod: list) {
					str.append("[" + mod + "] ");
				}
				// The first rejection message recorded for a name is kept.
				if (!this.rejectedLogin.containsKey(entityPlayerMp.func_70005_c_())) {
					this.rejectedLogin.put(entityPlayerMp.func_70005_c_(), str.toString());
				}
			} else {
				// A login with no disallowed mod drops a rejection left from an earlier attempt.
				this.rejectedLogin.remove(entityPlayerMp.func_70005_c_());
			}
			
			// The captured mod list is cleared so the next login does not reuse it.
			Server.lastLoggedMods = null;
			
		} else {
			System.out.println("failed to capture player mods!");
		}
		
		//---------------------------------------
		// Part 3: REQUEST PASSWORD
		//---------------------------------------
		
		if (!loggingPlayers.containsKey(name)) {
			loggingPlayers.put(name, e); 
		}
		
		SlashModContainer.channel.sendTo(new RequestPasswordPacket(name), entityPlayerMp);
	}
	
}
