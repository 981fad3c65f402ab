/*
 * Runs the two login phases. During the logging-in event it finishes partial player setup and
 * compares the client's reported mods against the configured list. It stores a rejection reason
 * per name if any mods are denied, records the event in loggingPlayers and asks the client for a
 * password. When login completes, it kicks every entity that shares a duplicate name, then applies
 * any stored rejection, then refuses a second name from the same IP unless allowSub is set.
 * Finally it records the IP, resends the selection box and sends each group's MOTD lines.
 * rejectedLogin carries the first phase's verdict into the second.
 */
package slash.event.handler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import java.util.HashMap;
import java.util.LinkedList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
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
	 * The map is static, so it is shared by name across handler instances. A new event is only
	 * stored when the name is absent, so an earlier event for the same name is kept.
	 */
	public static HashMap<String, PlayerLoggingInEvent> loggingPlayers = new HashMap<String, PlayerLoggingInEvent>();
	
	/**
	 * Maps a player name to the kick message decided while logging in; that entry is used and
	 * removed when login completes.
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
		for (Object entry: Server.getConfigurationManager().field_72404_b) {
			EntityPlayerMP onlinePlayer = (EntityPlayerMP) entry;
			if (onlinePlayer.func_70005_c_().equals(player.func_70005_c_())) {
				players.add(onlinePlayer);
			}
		}

		// If more than one entity has the name, all of them are kicked and removed from
		// field_72404_b, and the rest of the login is skipped.
		if (players.size() > 1) {
			for (EntityPlayerMP duplicate: players) {
				Server.kickPlayer(duplicate, "double entity detected, kicking all entities.");
				Server.getConfigurationManager().field_72404_b.remove(duplicate);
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
		
		// With allowSub false, a kick follows if any other player record with a different name
		// holds the same non-null ip. This check runs before this player's ip is stored, and the
		// name comparison excludes its own record.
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
 		
		thePlayer.ip = ip;
		
		// Resends the selection box to the client when the player already has a selectedArea.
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
		
		//---------------------------------------
		// Set up the player fields
		//---------------------------------------
		
		e.partlyLoginPlayer();
		
		//---------------------------------------
		// Look for disallowed mods
		//---------------------------------------
		
		if (Server.lastLoggedMods != null) {
			LinkedList<String> mods = Server.generalSettingManager.mods;
			LinkedList<String> deniedMods = new LinkedList<String>();
			
			// Whitelist mode denies mods missing from the list, while blacklist mode denies mods
			// in it. Example: with list [a] in whitelist mode, reported mods [a, b] deny b only.
			for (String mod: Server.lastLoggedMods) {
				if (mods.contains(mod)) {
					if (!Server.generalSettingManager.isWhiteList) {
						deniedMods.add(mod);
					}
				} else {
					if (Server.generalSettingManager.isWhiteList) {
						deniedMods.add(mod); 
					}
				}
			}
			
			if (deniedMods.size() > 0) {
				StringBuilder str = new StringBuilder("This server does not allow the following mods: ");
				for (String mod: deniedMods) {
					str.append("[" + mod + "] ");
				}
				// An existing rejection reason is kept rather than replaced.
				if (!this.rejectedLogin.containsKey(entityPlayerMp.func_70005_c_())) {
					this.rejectedLogin.put(entityPlayerMp.func_70005_c_(), str.toString());
				}
			} else {
				// A login with no disallowed mod drops a rejection left from an earlier attempt.
				this.rejectedLogin.remove(entityPlayerMp.func_70005_c_());
			}
			
			// Cleared so a later login does not reuse this captured mod list. While it is null the
			// mod check is skipped and no rejection entry changes.
			Server.lastLoggedMods = null;
			
		} else {
			System.out.println("failed to capture player mods!");
		}
		
		//---------------------------------------
		// Request the password
		//---------------------------------------
		
		if (!loggingPlayers.containsKey(name)) {
			loggingPlayers.put(name, e); 
		}
		
		// The password request is sent on every logging-in event, whether or not the name was
		// already in loggingPlayers.
		SlashModContainer.channel.sendTo(new RequestPasswordPacket(name), entityPlayerMp);
	}
	
}
