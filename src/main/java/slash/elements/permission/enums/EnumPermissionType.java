/*
 * Names the three permission kinds: command, item and special.
 */
package slash.elements.permission.enums;

public enum EnumPermissionType
{
	Command_Permission,
	Item_Permission,
	Special_Permission
}
