package slash.util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import slash.chat.ChatStyles;
import slash.chat.Text;
import slash.elements.entities.Group;
import slash.elements.entities.Player;
import slash.elements.geomatric.ClaimedArea;
import slash.elements.geomatric.Location;
import slash.elements.permission.Cooldown;
import slash.elements.permission.MatchResult;
import slash.elements.permission.enums.EnumAction;
import slash.elements.permission.interfaces.IPermission;
import slash.elements.permission.interfaces.IPermissionNode;

/**
 * Decides what a player may do: -1 deny, 0 default (the caller's own rule), any other value allow.
 * Among the permissions whose action and nodes match the arguments, the most specific match
 * decides; on a tie an area's entry beats a global one, and the player's own entry beats its
 * groups' and everyone's.
 */
public class PermissionManager
{
	/**
	 * Checks the player's own permissions and its groups', no claimed area.
	 */
	public int getPermissionResult(Player player, EnumAction action, ArrayList<String> arguments)
	{
		return getPermissionResult(player, null, action, arguments);
	}

	/**
	 * Also checks each claimed area that contains the location, unless the area's access grants
	 * the player the action or the player overrules claimed areas: then it lets the player act.
	 */
	public int getPermissionResult(Player player, Location location, EnumAction action, ArrayList<String> arguments)
	{
		Choice choice = new Choice(action, arguments);
		Group[] groups = player.getGroups();
		choice.offer(player.getPermissions(), false, 1);
		for (Group group : groups)
		{
			choice.offer(group.getPermissions(), false, 0);
		}
		LinkedList<ClaimedArea> areas = location == null || player.overruleClaimedArea() ? null : Server.geomatryManager.getContainingAreas(location);
		if (areas != null)
		{
			for (ClaimedArea area : areas)
			{
				LinkedList<EnumAction> access = area.access.get(player.name);
				if (access != null && granted(access, action)) continue;
				choice.offer(area.permission.get(player.name), true, 3);
				for (Group group : groups)
				{
					choice.offer(area.permission.get(group.name), true, 2);
				}
				choice.offer(area.permission.get(Server.playerManager.everyone.name), true, 2);
			}
		}
		if (choice.permission == null) return 0;
		Cooldown cooldown = choice.permission.getCooldown();
		if (choice.permission.getResult() == 2 && cooldown != null)
		{
			long left = CoolDownManager.use(player.name, cooldown, System.currentTimeMillis());
			if (left > 0)
			{
				player.sendText(new Text("You have to wait &1& before doing this again.", Cooldown.format(left)).setChatStyle(ChatStyles.COOLDOWN));
				return -1;
			}
		}
		return choice.permission.getResult();
	}

	private static boolean granted(LinkedList<EnumAction> access, EnumAction action)
	{
		for (EnumAction granted : access)
		{
			if (granted.coversInArea(action)) return true;
		}
		return false;
	}

	/**
	 * Each argument needs its node, a node that ends the match takes all the rest (as in
	 * Price.matches); null when the nodes don't match.
	 */
	public static MatchResult match(List<IPermissionNode> nodes, List<String> arguments)
	{
		MatchResult result = new MatchResult();
		int i = 0;
		for (String argument : arguments)
		{
			if (i >= nodes.size() || !nodes.get(i).matches(argument)) return null;
			result.addOne(nodes.get(i).getLevel());
			if (nodes.get(i).endsMatch()) return result;
			i++;
		}
		if (i != nodes.size()) return null;
		return result;
	}

	/**
	 * The best permission offered so far; rank orders the sources on a tie, and of two equal
	 * offers the first stays.
	 */
	private static class Choice
	{
		EnumAction			action;
		ArrayList<String>	arguments;
		IPermission			permission	= null;
		MatchResult			match		= null;
		int					rank		= -1;

		Choice(EnumAction action, ArrayList<String> arguments)
		{
			this.action = action;
			this.arguments = arguments;
		}

		void offer(List<IPermission> permissions, boolean inArea, int rank)
		{
			if (permissions == null) return;
			for (IPermission permission : permissions)
			{
				EnumAction theAction = permission.getAction();
				if (theAction == null || !(inArea ? theAction.coversInArea(action) : theAction == action)) continue;
				MatchResult result = match(permission.getNodes(), arguments);
				if (result == null) continue;
				int compare = match == null ? 1 : result.compareTo(match);
				if (compare > 0 || compare == 0 && rank > this.rank)
				{
					this.permission = permission;
					this.match = result;
					this.rank = rank;
				}
			}
		}
	}
}
