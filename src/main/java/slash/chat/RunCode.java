/*
 * Callback attached to clickable chat text, kept in a static map under a random double id. The
 * constructor stores its arguments and draws an id; inserting into the map is left to the caller,
 * such as ClickableText.init.
 */
package slash.chat;

import java.util.HashMap;

import slash.elements.entities.Player;

public abstract class RunCode
{
	public static HashMap<Double, RunCode> map = new HashMap<Double, RunCode>();
	public double id = 0;
	protected Object[] args;

	public RunCode(Object... extra)
	{
		args = extra;
		id = getNewID();
	}

	public static double getNewID()
	{
		Double result;
		// Math.random returns a value in [0, 1); the loop draws again until the value is not
		// already a key in the map.
		do
		{
			result = Math.random();
		}
		while (map.containsKey(result));
		return result;
	}

	public abstract void run(Player clicker);
}
