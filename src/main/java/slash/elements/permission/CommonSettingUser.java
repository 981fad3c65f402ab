package slash.elements.permission;

import java.util.List;

import slash.elements.permission.interfaces.IPermission;
import slash.io.serializable.CommonSetting;

/**
 * Something that carries permissions and a CommonSetting: a player or a group.
 */
public interface CommonSettingUser
{
	public List<IPermission> getPermissions();

	public CommonSetting getSetting();
}
