package slash.elements.permission.nodes;

import slash.elements.permission.MatchResult;
import slash.elements.permission.enums.EnumPermissionNodeType;

/**
 * Matches any argument and all the rest after it, winning over every other node.
 */
public class MultiOverrideNode extends AnyNode
{
	static final long		serialVersionUID	= 1L;

	public static final MultiOverrideNode	instance	= new MultiOverrideNode();

	private MultiOverrideNode()
	{
		super(MatchResult.OVERRIDE, true, EnumPermissionNodeType.MULTIOVERRIDE_NODE, "<override ...>");
	}

	/**
	 * A loaded copy is replaced by the one instance.
	 */
	@Override
	protected Object readResolve()
	{
		return instance;
	}
}
