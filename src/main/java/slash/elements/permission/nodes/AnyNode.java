package slash.elements.permission.nodes;

import slash.elements.permission.enums.EnumPermissionNodeType;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.io.EasySerialize;

/**
 * A node that matches any argument; its kinds differ in level, in whether they take the rest of
 * the arguments too, and in name. Each kind is a singleton.
 */
public abstract class AnyNode extends EasySerialize implements IPermissionNode
{
	static final long						serialVersionUID	= 1L;

	private final int						level;
	private final boolean					endsMatch;
	private final EnumPermissionNodeType	type;
	private final String					name;

	AnyNode(int level, boolean endsMatch, EnumPermissionNodeType type, String name)
	{
		this.level = level;
		this.endsMatch = endsMatch;
		this.type = type;
		this.name = name;
	}

	@Override
	public boolean matches(String argument)
	{
		return true;
	}

	@Override
	public int getLevel()
	{
		return level;
	}

	@Override
	public boolean endsMatch()
	{
		return endsMatch;
	}

	@Override
	public EnumPermissionNodeType getType()
	{
		return type;
	}

	@Override
	public void assignDefault()
	{}

	@Override
	public String toString()
	{
		return name;
	}
}
