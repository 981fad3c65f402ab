package slash.elements.permission;

import java.util.ArrayList;

import slash.elements.permission.enums.EnumAction;
import slash.elements.permission.interfaces.IPermission;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.io.EasySerialize;

/**
 * Matches an item action: node 0 the item id, node 1 its damage value.
 */
public class ItemPermission extends EasySerialize implements IPermission
{
	static final long					serialVersionUID	= 1L;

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

	@Override
	public String toString()
	{
		return IPermission.describe("Item " + action, this);
	}
}
