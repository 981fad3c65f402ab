package slash.elements.permission.nodes;

import slash.elements.permission.MatchResult;
import slash.elements.permission.enums.EnumPermissionNodeType;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.io.EasySerialize;

/**
 * Matches any one argument, but more specifically than every other node, so it wins over them.
 */
public class OverrideNode extends EasySerialize implements IPermissionNode
{
	static final long		serialVersionUID	= 1L;

	public static final OverrideNode	instance	= new OverrideNode();

	private OverrideNode()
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
		return false;
	}

	@Override
	public EnumPermissionNodeType getType()
	{
		return EnumPermissionNodeType.OVERRIDE_NODE;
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
		return "<override>";
	}
}
