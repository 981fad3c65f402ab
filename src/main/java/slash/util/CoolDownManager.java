package slash.util;

import java.util.HashMap;
import java.util.LinkedList;

import slash.elements.permission.Cooldown;

/**
 * Remembers when each player last started each cooldown. Cooldowns with a group are counted
 * together under the group's name.
 */
public class CoolDownManager
{
	/**
	 * The group names offered by the cooldown dialog.
	 */
	public static LinkedList<String>						cooldownGroups	= new LinkedList<String>();

	/**
	 * Player name -> cooldown group (or the cooldown itself when it has none) -> start time.
	 */
	private static HashMap<String, HashMap<Object, Long>>	started			= new HashMap<String, HashMap<Object, Long>>();

	/**
	 * Returns the milliseconds left of the player's cooldown; when none are left the cooldown
	 * starts again at now and 0 is returned.
	 */
	public static long use(String player, Cooldown cooldown, long now)
	{
		HashMap<Object, Long> times = started.get(player);
		if (times == null)
		{
			times = new HashMap<Object, Long>();
			started.put(player, times);
		}
		Object key = cooldown.cooldownGroup != null ? cooldown.cooldownGroup : cooldown;
		Long start = times.get(key);
		if (start != null && now < start + cooldown.time) return start + cooldown.time - now;
		times.put(key, now);
		return 0;
	}
}
