/*
 * Holds one string as a node, ranked at TEXT level, so it beats range and unspecific matches on
 * the same argument.
 */
package slash.elements.permission.nodes;

import slash.elements.permission.MatchResult;
import slash.elements.permission.enums.EnumPermissionNodeType;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.io.EasySerialize;

/**
 * Matches exactly its text.
 */
public class TextNode extends EasySerialize implements IPermissionNode
{
	static final long	serialVersionUID	= 1L;

	public String		text;

	public TextNode(String text)
	{
		this.text = text;
	}

	@Override
	public boolean matches(String argument)
	{
		// Case and spaces count: text "Stone" does not match "stone" or "Stone ".
		return text.equals(argument);
	}

	@Override
	public int getLevel()
	{
		return MatchResult.TEXT;
	}

	@Override
	public boolean endsMatch()
	{
		return false;
	}

	@Override
	public EnumPermissionNodeType getType()
	{
		return EnumPermissionNodeType.TEXT_NODE;
	}

	@Override
	public void assignDefault()
	{
		// A null text becomes empty, which matches only an empty argument.
		if (text == null) text = "";
	}

	/**
	 * The text itself (the bounty editor reads a name back from it).
	 */
	@Override
	public String toString()
	{
		return text;
	}
}
