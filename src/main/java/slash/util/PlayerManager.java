package slash.util;

import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayerMP;

import slash.elements.entities.Player;
import slash.io.EasySerialize;

/**
 * Player records by name. everyone is kept apart from them: its warp points are the public ones
 * and its name stands for every player in a claimed area's permissions.
 */
public class PlayerManager extends EasySerialize
	{
	static final long				serialVersionUID	= 1L;
	public HashMap<String, Player>	players				= new HashMap<String, Player>();
	public Player					everyone			= new Player("everyone");

	/**
	 * A new record joins the default group of the general settings.
	 */
	public Player getOrCreatePlayer(String name)
		{
		Player player = this.players.get(name);
		if (player == null)
			{
			player = new Player(name);
			this.players.put(name, player);
			Server.groupManager.getOrCreateGroup(Server.generalSettingManager.defaultGroup).list.add(name);
			}
		return player;
		}

	public Player getPlayer(String name)
		{
		return this.players.get(name);
		}

	/**
	 * Finds a known player by name, ignoring case, online or not; null when there is none.
	 */
	public Player searchPlayer(String name)
		{
		if (this.players.containsKey(name))
			{
			return this.players.get(name);
			}
		for (Player player : this.players.values())
			{
			if (player.name.equalsIgnoreCase(name))
				{
				return player;
				}
			}
		return null;
		}

	/**
	 * Returns null when the player is not online.
	 */
	public EntityPlayerMP getPlayerEntity(String name)
		{
		return Server.getConfigurationManager().func_152612_a(name);
		}

	public boolean isOp(Player player)
		{
		EntityPlayerMP entity = player.getEntityPlayerMP();
		return entity != null && Server.getConfigurationManager().func_152596_g(entity.func_146103_bH());
		}

	@Override
	public void assignDefault()
		{
		if (this.players == null)
			{
			this.players = new HashMap<String, Player>();
			}
		if (this.everyone == null)
			{
			this.everyone = new Player("everyone");
			}
		}
	}
