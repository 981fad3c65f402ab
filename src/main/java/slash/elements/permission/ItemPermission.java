package slash.elements.permission;

/**
 * Matches an item action: node 0 the item id, node 1 its damage value.
 */
public class ItemPermission extends Permission
{
	static final long	serialVersionUID	= 1L;

	@Override
	public String toString()
	{
		return describe("Item " + action);
	}
}
