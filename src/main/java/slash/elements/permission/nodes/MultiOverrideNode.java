package slash.elements.permission.nodes;

import slash.elements.permission.MatchResult;
import slash.elements.permission.enums.EnumPermissionNodeType;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.io.EasySerialize;

/**
 * Matches any argument and all the rest after it, winning over every other node.
 */
public class MultiOverrideNode extends EasySerialize implements IPermissionNode
{
	static final long		serialVersionUID	= 1L;

	public static final MultiOverrideNode	instance	= new MultiOverrideNode();

	private MultiOverrideNode()
	{}

	@Override
	public boolean matches(String argument)
	{
		return true;
	}

	@Override
	public int getLevel()
	{
		return MatchResult.OVERRIDE;
	}

	@Override
	public boolean endsMatch()
	{
		return true;
	}

	@Override
	public EnumPermissionNodeType getType()
	{
		return EnumPermissionNodeType.MULTIOVERRIDE_NODE;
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
		return "<override ...>";
	}
}
