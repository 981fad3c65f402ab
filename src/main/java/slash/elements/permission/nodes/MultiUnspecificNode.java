package slash.elements.permission.nodes;

import slash.elements.permission.MatchResult;
import slash.elements.permission.enums.EnumPermissionNodeType;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.io.EasySerialize;

/**
 * Matches any argument and all the rest after it, less specifically than every other node.
 */
public class MultiUnspecificNode extends EasySerialize implements IPermissionNode
{
	static final long		serialVersionUID	= 1L;

	public static final MultiUnspecificNode	instance	= new MultiUnspecificNode();

	private MultiUnspecificNode()
	{}

	@Override
	public boolean matches(String argument)
	{
		return true;
	}

	@Override
	public int getLevel()
	{
		return MatchResult.UNSPECIFIC;
	}

	@Override
	public boolean endsMatch()
	{
		return true;
	}

	@Override
	public EnumPermissionNodeType getType()
	{
		return EnumPermissionNodeType.MULTIUNSPECIFIC_NODE;
	}

	@Override
	public void assignDefault()
	{}

	/**
	 * A loaded copy is replaced by the one instance.
	 */
	@Override
	protected Object readResolve()
	{
		return instance;
	}

	@Override
	public String toString()
	{
		return "<any ...>";
	}
}
