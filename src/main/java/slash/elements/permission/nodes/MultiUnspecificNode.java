package slash.elements.permission.nodes;

import slash.elements.permission.MatchResult;
import slash.elements.permission.enums.EnumPermissionNodeType;

/**
 * Matches any argument and all the rest after it, less specifically than every other node.
 */
public class MultiUnspecificNode extends AnyNode
{
	static final long		serialVersionUID	= 1L;

	public static final MultiUnspecificNode	instance	= new MultiUnspecificNode();

	private MultiUnspecificNode()
	{
		super(MatchResult.UNSPECIFIC, true, EnumPermissionNodeType.MULTIUNSPECIFIC_NODE, "<any ...>");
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
