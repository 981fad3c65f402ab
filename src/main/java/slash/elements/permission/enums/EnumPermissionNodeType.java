/*
 * Names the node kinds; each node class reports one through getType.
 */
package slash.elements.permission.enums;

public enum EnumPermissionNodeType
{
	COLLECTION_NODE,
	MULTIOVERRIDE_NODE,
	MULTIUNSPECIFIC_NODE,
	NUMRIC_RANGE_NODE,
	OVERRIDE_NODE,
	TEXT_NODE,
	UNSPECIFIC_NODE
}
