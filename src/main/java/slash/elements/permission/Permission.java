package slash.elements.permission;

import java.util.ArrayList;

import slash.elements.permission.enums.EnumAction;
import slash.elements.permission.interfaces.IPermission;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.io.EasySerialize;

/**
 * What the command, item and special permissions share: the node list, action, result and
 * cooldown.
 */
public abstract class Permission extends EasySerialize implements IPermission
{
	static final long					serialVersionUID	= 1L;

	/**
	 * The result names, indexed by result + 1 as in ResultPanel's combo box.
	 */
	private static final String[]		RESULTS				= { "deny", "default", "allow", "cooldown" };

	public ArrayList<IPermissionNode>	nodes				= new ArrayList<IPermissionNode>();
	public EnumAction					action				= null;
	public int							result				= 0;
	public Cooldown						cooldown			= null;

	@Override
	public ArrayList<IPermissionNode> getNodes()
	{
		return nodes;
	}

	@Override
	public EnumAction getAction()
	{
		return action;
	}

	public void setAction(EnumAction action)
	{
		this.action = action;
	}

	@Override
	public int getResult()
	{
		return result;
	}

	@Override
	public void setResult(int result)
	{
		this.result = result;
	}

	@Override
	public Cooldown getCooldown()
	{
		return cooldown;
	}

	@Override
	public void setCooldown(Cooldown cooldown)
	{
		this.cooldown = cooldown;
	}

	@Override
	public void assignDefault()
	{
		if (nodes == null) nodes = new ArrayList<IPermissionNode>();
	}

	/**
	 * Reads "HEAD: node node ... = result", with the cooldown in brackets.
	 */
	protected String describe(String head)
	{
		StringBuilder str = new StringBuilder(head + ":");
		for (IPermissionNode node : nodes)
		{
			str.append(" " + node);
		}
		str.append(" = " + RESULTS[result + 1]);
		if (cooldown != null) str.append(" (" + cooldown + ")");
		return str.toString();
	}
}
