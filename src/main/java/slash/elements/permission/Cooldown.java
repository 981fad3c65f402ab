package slash.elements.permission;

import slash.io.EasySerialize;

/**
 * How long a player waits before a permission with the cooldown result allows again. Cooldowns of
 * the same group are waited for together.
 */
public class Cooldown extends EasySerialize
{
	static final long	serialVersionUID	= 1L;

	/**
	 * In milliseconds.
	 */
	public long			time;
	public String		cooldownGroup		= null;

	public Cooldown(long time)
	{
		this.time = time;
	}

	@Override
	public void assignDefault()
	{}

	/**
	 * Minutes and seconds, seconds rounded up: 61500 gives "1 min 2 sec".
	 */
	public static String format(long time)
	{
		long seconds = (time + 999) / 1000;
		return seconds / 60 + " min " + seconds % 60 + " sec";
	}

	@Override
	public String toString()
	{
		if (cooldownGroup == null) return format(time);
		return format(time) + " [" + cooldownGroup + "]";
	}
}
