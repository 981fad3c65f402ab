package slash.elements.permission.interfaces;

import java.io.Serializable;
import java.util.List;

import slash.elements.permission.Cooldown;
import slash.elements.permission.enums.EnumAction;

public interface IPermission extends Serializable
{
	/**
	 * The result names, indexed by result + 1 as in ResultPanel's combo box.
	 */
	public static final String[] RESULTS = { "deny", "default", "allow", "cooldown" };

	public List<IPermissionNode> getNodes();

	public EnumAction getAction();

	/**
	 * -1 deny, 0 default, 1 allow, 2 cooldown.
	 */
	public int getResult();

	public void setResult(int result);

	public Cooldown getCooldown();

	public void setCooldown(Cooldown cooldown);

	/**
	 * Reads "HEAD: node node ... = result", with the cooldown in brackets.
	 */
	public static String describe(String head, IPermission permission)
	{
		StringBuilder str = new StringBuilder(head + ":");
		for (IPermissionNode node : permission.getNodes())
		{
			str.append(" " + node);
		}
		str.append(" = " + RESULTS[permission.getResult() + 1]);
		if (permission.getCooldown() != null) str.append(" (" + permission.getCooldown() + ")");
		return str.toString();
	}
}
