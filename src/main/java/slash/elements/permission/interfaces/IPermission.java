/*
 * Read and write access to a permission's nodes, action, result and cooldown, implemented by
 * Permission.
 */
package slash.elements.permission.interfaces;

import java.io.Serializable;
import java.util.List;

import slash.elements.permission.Cooldown;
import slash.elements.permission.enums.EnumAction;

public interface IPermission extends Serializable
{
	public List<IPermissionNode> getNodes();

	public EnumAction getAction();

	/**
	 * -1 deny, 0 default, 1 allow, 2 cooldown.
	 */
	public int getResult();

	/**
	 * Takes the same -1 to 2 codes that getResult returns.
	 */
	public void setResult(int result);

	public Cooldown getCooldown();

	public void setCooldown(Cooldown cooldown);
}
