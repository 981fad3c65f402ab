package slash.elements.permission;

import slash.elements.permission.enums.EnumAction;

/**
 * Matches a command: the first node the command name, the others its arguments.
 */
public class CommandPermission extends Permission
{
	static final long	serialVersionUID	= 1L;

	@Override
	public EnumAction getAction()
	{
		return EnumAction.USE_COMMAND;
	}

	@Override
	public String toString()
	{
		return describe("Command");
	}
}
