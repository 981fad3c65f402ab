package slash.elements.permission.interfaces;

import java.io.Serializable;

import slash.elements.permission.enums.EnumPermissionNodeType;

/**
 * One position of a permission's or price's argument list.
 */
public interface IPermissionNode extends Serializable
{
	public boolean matches(String argument);

	/**
	 * How specific a match is: one of the MatchResult levels.
	 */
	public int getLevel();

	/**
	 * True when the node also takes every argument after its own.
	 */
	public boolean endsMatch();

	public EnumPermissionNodeType getType();
}
