package slash.elements.permission.nodes;

import slash.elements.permission.MatchResult;
import slash.elements.permission.enums.EnumPermissionNodeType;

/**
 * Matches any one argument, less specifically than every other node.
 */
public class UnspecificNode extends AnyNode
{
	static final long		serialVersionUID	= 1L;

	public static final UnspecificNode	instance	= new UnspecificNode();

	private UnspecificNode()
	{
		super(MatchResult.UNSPECIFIC, false, EnumPermissionNodeType.UNSPECIFIC_NODE, "<any>");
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
