package slash.elements.permission.enums;

import java.util.Arrays;
import java.util.List;

/**
 * What a player tries to do; a permission applies to one action.
 */
public enum EnumAction
{
	ATTACK_PLAYER,
	ATTACK_MOB,
	LEFT_CLICK_BLOCK,
	RIGHT_CLICK_BLOCK,
	USE_COMMAND,
	ACCESS_ITEM,
	SWING_ITEM,
	USE_ITEM,
	PICKUP_ITEM,
	CRAFT_ITEM;

	/**
	 * The actions an item permission may have; the others belong to special permissions.
	 */
	public static final List<EnumAction> itemAction = Arrays.asList(ACCESS_ITEM, SWING_ITEM, USE_ITEM, PICKUP_ITEM, CRAFT_ITEM);

	/**
	 * In a claimed area ACCESS_ITEM stands for every item action (Share and Claim only know
	 * ACCESS_ITEM), elsewhere an action only covers itself.
	 */
	public boolean coversInArea(EnumAction action)
	{
		return this == action || this == ACCESS_ITEM && itemAction.contains(action);
	}
}
