/*
 * Stores groups keyed by name and offers three lookups: the groups that hold a player, a plain
 * lookup by name, and a lookup that creates and stores a group when none exists.
 */
package slash.util;

import java.util.ArrayList;
import java.util.HashMap;

import slash.elements.entities.Group;
import slash.elements.entities.Player;
import slash.io.EasySerialize;

/**
 * Groups by name. A player belongs to every group whose member list holds its name.
 */
public class GroupManager extends EasySerialize
	{
	static final long				serialVersionUID	= 1L;
	public HashMap<String, Group>	groups				= new HashMap<String, Group>();

	/**
	 * Scans every group, so the cost grows with the number of groups. The order follows the
	 * HashMap and is not fixed, and a player in no group gives an empty array.
	 */
	public Group[] getGroups(Player player)
		{
		ArrayList<Group> list = new ArrayList<Group>();
		for (Group group : this.groups.values())
			{
			if (group.contains(player))
				{
				list.add(group);
				}
			}
		return list.toArray(new Group[0]);
		}

	public Group getGroup(String name)
		{
		return this.groups.get(name);
		}

	/**
	 * Unlike getGroup, this never returns null. A new group is stored under the exact name given,
	 * so names that differ only in case make separate groups.
	 */
	public Group getOrCreateGroup(String name)
		{
		Group group = this.groups.get(name);
		if (group == null)
			{
			group = new Group(name);
			this.groups.put(name, group);
			}
		return group;
		}

	@Override
	public void assignDefault()
		{
		// Replaces a null map with an empty one so the methods above can iterate it.
		if (this.groups == null)
			{
			this.groups = new HashMap<String, Group>();
			}
		}
	}
