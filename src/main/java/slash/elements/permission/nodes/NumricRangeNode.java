/*
 * Node that parses each argument as a double and checks it against two inclusive bounds that
 * EditNumricRangeNodeDialog sets.
 */
package slash.elements.permission.nodes;

import slash.elements.permission.MatchResult;
import slash.elements.permission.enums.EnumPermissionNodeType;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.io.EasySerialize;

/**
 * Matches a number n with min <= n <= max; an argument that is no number does not match.
 */
public class NumricRangeNode extends EasySerialize implements IPermissionNode
{
	static final long	serialVersionUID	= 1L;

	/**
	 * Both bounds default to 0, so a fresh node matches only zero; with min above max nothing
	 * matches.
	 */
	public double		min					= 0;
	public double		max					= 0;

	@Override
	public boolean matches(String argument)
	{
		try
		{
			// Accepts forms such as "-2.5" or "1e2"; with min 0 and max 5, "5.0" matches and "5.1"
			// does not.
			double n = Double.parseDouble(argument);
			return min <= n && n <= max;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	@Override
	public int getLevel()
	{
		return MatchResult.RANGE;
	}

	@Override
	public boolean endsMatch()
	{
		return false;
	}

	@Override
	public EnumPermissionNodeType getType()
	{
		return EnumPermissionNodeType.NUMRIC_RANGE_NODE;
	}

	@Override
	public void assignDefault()
	{}

	@Override
	public String toString()
	{
		return min + " to " + max;
	}
}
