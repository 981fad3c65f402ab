package slash.elements.permission.nodes;

import slash.elements.permission.MatchResult;
import slash.elements.permission.enums.EnumPermissionNodeType;

/**
 * Matches any one argument, but more specifically than every other node, so it wins over them.
 */
public class OverrideNode extends AnyNode
{
	static final long		serialVersionUID	= 1L;

	public static final OverrideNode	instance	= new OverrideNode();

	private OverrideNode()
	{
		super(MatchResult.OVERRIDE, false, EnumPermissionNodeType.OVERRIDE_NODE, "<override>");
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
