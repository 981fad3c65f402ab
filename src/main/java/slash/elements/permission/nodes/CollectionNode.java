/*
 * Holds a list of strings as one permission node, and matching compares whole strings;
 * EditCollectionNodeDialog builds the list and replaces it.
 */
package slash.elements.permission.nodes;

import java.util.ArrayList;

import slash.elements.permission.MatchResult;
import slash.elements.permission.enums.EnumPermissionNodeType;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.io.EasySerialize;

/**
 * Matches an argument equal to one of the list's values.
 */
public class CollectionNode extends EasySerialize implements IPermissionNode
{
	static final long	serialVersionUID	= 1L;

	public ArrayList<String>	list		= new ArrayList<String>();

	@Override
	public boolean matches(String argument)
	{
		// Equality is case-sensitive: "Stone" does not match "stone", and an empty list matches
		// nothing.
		return list.contains(argument);
	}

	@Override
	public int getLevel()
	{
		// Ranks above unspecific nodes but below text, so value "a" in a collection loses to a
		// TextNode "a".
		return MatchResult.RANGE;
	}

	@Override
	public boolean endsMatch()
	{
		return false;
	}

	@Override
	public EnumPermissionNodeType getType()
	{
		return EnumPermissionNodeType.COLLECTION_NODE;
	}

	@Override
	public void assignDefault()
	{
		// A null list becomes empty, which then matches nothing.
		if (list == null) list = new ArrayList<String>();
	}

	@Override
	public String toString()
	{
		return list.toString();
	}
}
