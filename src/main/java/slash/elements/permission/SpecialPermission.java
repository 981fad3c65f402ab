package slash.elements.permission;

/**
 * Matches any other action, with the arguments its handler gives: a target name, or a block id
 * and metadata, or an item id and damage value.
 */
public class SpecialPermission extends Permission
{
	static final long	serialVersionUID	= 1L;

	@Override
	public String toString()
	{
		return describe(String.valueOf(action));
	}
}
