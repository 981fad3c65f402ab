/*
 * Keeps named claimed areas plus a spatial index of top-level cells (AreaMap keyed by
 * MapCoordinate), so lookups by point or region only scan claims registered in the cells they
 * touch. Adding a claim stores it by name and registers it in each cell its area spans. Replacing
 * or removing a claim unregisters it from those cells, so claimedAreas and bigMap stay in step
 * only when changed through these methods. Lookups create missing cells on demand, and the
 * permission setters append entries to a claim's per-name permission lists.
 */
package slash.elements.geomatric;

import java.util.HashMap;
import java.util.LinkedList;

import slash.elements.permission.CommandPermission;
import slash.elements.permission.ItemPermission;
import slash.elements.permission.SpecialPermission;
import slash.elements.permission.enums.EnumAction;
import slash.elements.permission.interfaces.IPermission;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.io.EasySerialize;
import slash.util.Helper;

public class GeomatryManager extends EasySerialize
	{
	static final long	serialVersionUID	= 1L;
	/**
	 * Cells keyed by their depth-0 coordinate; getTopLevelMap creates entries lazily and nothing
	 * here removes them.
	 */
	public HashMap<MapCoordinate, AreaMap>	bigMap			= new HashMap<MapCoordinate, AreaMap>();
	/**
	 * One claim per name; addClaimedArea replaces the previous holder.
	 */
	public HashMap<String, ClaimedArea>	claimedAreas	= new HashMap<String, ClaimedArea>();

	/**
	 * Side of a top-level cell, and the step between neighbouring cell keys on each axis.
	 */
	public static final int				TOP_LEVEL_LENGTH			= 256;
	public static final int				MAX_DEPTH					= 3;
	public static final int				COMPLEX_RULE				= 5;

	/**
	 * Walks every cell key from the cell of area.min to the cell of area.max inclusive; if both
	 * corners have y key 0 and x keys 0 and 256, the list holds two maps. The dimension comes from
	 * the max corner's cell.
	 */
	public LinkedList<AreaMap> getTopLevelMaps(Area area)
		{
		LinkedList<AreaMap> list = new LinkedList<AreaMap>();
		AreaMap min = this.getTopLevelMap(area.min);
		AreaMap max = this.getTopLevelMap(area.max);
		for (int x = min.coordinate.x; x <= max.coordinate.x; x += TOP_LEVEL_LENGTH)
			{
			for (int y = min.coordinate.y; y <= max.coordinate.y; y += TOP_LEVEL_LENGTH)
				{
				list.add(this.getTopLevelMap(new MapCoordinate(x, y, max.coordinate.dimension, 0)));
				}
			}
		return list;
		}

	public AreaMap getTopLevelMap(Location location)
		{
		if (location != null)
			{
			// Depth 0 marks a top-level cell; a null location yields null.
			int x = Helper.roundDown(location.getPosX(), TOP_LEVEL_LENGTH);
			int y = Helper.roundDown(location.getPosY(), TOP_LEVEL_LENGTH);
			return this.getTopLevelMap(new MapCoordinate(x, y, location.dimension, 0));
			}
		return null;
		}

	public AreaMap getTopLevelMap(MapCoordinate coordinate)
		{
		// Lookup relies on MapCoordinate's value equals and hashCode; a miss stores a new empty
		// AreaMap, so even queries grow bigMap.
		AreaMap map = this.bigMap.get(coordinate);
		if (map == null)
			{
			map = new AreaMap(coordinate);
			this.bigMap.put(coordinate, map);
			}
		return map;

		}

	/**
	 * A claim spanning several cells is registered in each, so candidates are deduplicated first,
	 * then kept only if their own area passes isOverlapping.
	 */
	public LinkedList<ClaimedArea> getOverlappingArea(Area area)
		{
		LinkedList<ClaimedArea> list = new LinkedList<ClaimedArea>();
		for (AreaMap map : this.getTopLevelMaps(area))
			{
			for (ClaimedArea claim : map.getCloseAreas(area))
				{
				if (!list.contains(claim))
					{
					list.add(claim);
					}
				}
			}
		LinkedList<ClaimedArea> results = new LinkedList<ClaimedArea>();
		for (ClaimedArea claim : list)
			{
			if (claim.area.isOverlapping(area))
				{
				results.add(claim);
				}
			}
		return results;
		}

	/**
	 * Only the cell holding loc is asked; a null loc returns null, not an empty list.
	 */
	public LinkedList<ClaimedArea> getContainingAreas(Location loc)
		{
		AreaMap map = this.getTopLevelMap(loc);
		if (map != null)
			{
			return map.getContainingAreas(loc);
			}
		return null;
		}

	private void registerClaimedArea(ClaimedArea area)
		{
		for (AreaMap map : this.getTopLevelMaps(area.area))
			{
			map.addClaimedArea(area);
			}
		}

	private void unregisterClaimedArea(ClaimedArea area)
		{
		for (AreaMap map : this.getTopLevelMaps(area.area))
			{
			map.removeClaimedArea(area);
			}
		}

	public ClaimedArea getClaimedArea(String name)
		{
		return this.claimedAreas.get(name);
		}

	/**
	 * The old claim of that name leaves its cells before the new one registers, so cells covered
	 * only by the old area stop listing it.
	 */
	public void addClaimedArea(ClaimedArea area)
		{
		ClaimedArea oldArea = this.claimedAreas.get(area.name);
		if (oldArea != null)
			{
			this.unregisterClaimedArea(oldArea);
			}
		this.claimedAreas.put(area.name, area);
		this.registerClaimedArea(area);
		}

	/**
	 * Cells are cleared using the passed claim's area, not the area stored under that name.
	 */
	public void removeClaimedArea(ClaimedArea area)
		{
		this.claimedAreas.remove(area.name);
		this.unregisterClaimedArea(area);
		}

	@Override
	public void assignDefault()
		{
		if (this.bigMap == null)
			{
			this.bigMap = new HashMap<MapCoordinate, AreaMap>();
			}
		if (this.claimedAreas == null)
			{
			this.claimedAreas = new HashMap<String, ClaimedArea>();
			}
		}

	/**
	 * Appends and never replaces: each call adds one entry under name, creating the list on first
	 * use, so two calls leave two entries.
	 */
	public void setCommandPermisison(ClaimedArea area, String name, IPermissionNode node, int result)
		{
		LinkedList<IPermission> list = area.permission.get(name);
		if (list == null)
			{
			list = new LinkedList<IPermission>();
			area.permission.put(name, list);
			}
		CommandPermission cp = new CommandPermission();
		cp.assignDefault();
		cp.getNodes().add(node);
		cp.setResult(result);
		list.add(cp);
		}

	/**
	 * Same list handling as setCommandPermisison, with an ItemPermission set to ACCESS_ITEM.
	 */
	public void setItemPermission(ClaimedArea area, String name, IPermissionNode node, int result)
		{
		LinkedList<IPermission> list = area.permission.get(name);
		if (list == null)
			{
			list = new LinkedList<IPermission>();
			area.permission.put(name, list);
			}
		ItemPermission ip = new ItemPermission();
		ip.assignDefault();
		ip.getNodes().add(node);
		ip.setResult(result);
		ip.setAction(EnumAction.ACCESS_ITEM);
		list.add(ip);
		}

	/**
	 * The right-click, PVE and PVP setters below differ from this one only in the EnumAction they
	 * set.
	 */
	public void setLeftClickPermission(ClaimedArea area, String name, IPermissionNode node, int result)
		{
		LinkedList<IPermission> list = area.permission.get(name);
		if (list == null)
			{
			list = new LinkedList<IPermission>();
			area.permission.put(name, list);
			}
		SpecialPermission sp = new SpecialPermission();
		sp.assignDefault();
		sp.setResult(result);
		sp.setAction(EnumAction.LEFT_CLICK_BLOCK);
		sp.getNodes().add(node);
		list.add(sp);
		}

	public void setRightClickPermission(ClaimedArea area, String name, IPermissionNode node, int result)
		{
		LinkedList<IPermission> list = area.permission.get(name);
		if (list == null)
			{
			list = new LinkedList<IPermission>();
			area.permission.put(name, list);
			}
		SpecialPermission sp = new SpecialPermission();
		sp.assignDefault();
		sp.setResult(result);
		sp.setAction(EnumAction.RIGHT_CLICK_BLOCK);
		sp.getNodes().add(node);
		list.add(sp);
		}

	public void setPVEPermissions(ClaimedArea area, String name, IPermissionNode node, int result)
		{
		LinkedList<IPermission> list = area.permission.get(name);
		if (list == null)
			{
			list = new LinkedList<IPermission>();
			area.permission.put(name, list);
			}
		SpecialPermission sp = new SpecialPermission();
		sp.assignDefault();
		sp.setResult(result);
		sp.setAction(EnumAction.ATTACK_MOB);
		sp.getNodes().add(node);
		list.add(sp);
		}

	public void setPVPPermissions(ClaimedArea area, String name, IPermissionNode node, int result)
		{
		LinkedList<IPermission> list = area.permission.get(name);
		if (list == null)
			{
			list = new LinkedList<IPermission>();
			area.permission.put(name, list);
			}
		SpecialPermission sp = new SpecialPermission();
		sp.assignDefault();
		sp.setResult(result);
		sp.setAction(EnumAction.ATTACK_PLAYER);
		sp.getNodes().add(node);
		list.add(sp);
		}

	/**
	 * Adds six entries under name, in this order, on every call.
	 */
	public void setPermissions(ClaimedArea area, String name, IPermissionNode node, int result)
		{
		this.setCommandPermisison(area, name, node, result);
		this.setItemPermission(area, name, node, result);
		this.setPVEPermissions(area, name, node, result);
		this.setPVPPermissions(area, name, node, result);
		this.setRightClickPermission(area, name, node, result);
		this.setLeftClickPermission(area, name, node, result);
		}
	}
