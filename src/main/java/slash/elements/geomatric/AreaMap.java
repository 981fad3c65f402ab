/*
 * Quadtree index of claimed-area names over a horizontal plane, used to find claims near a
 * location or an area. Each node covers a square that starts at its coordinate and has the side
 * from getLength(). When a node holds more than five names it splits into four children, down to
 * depth 3. Names are resolved to ClaimedArea objects through geomatryManager, and height is always
 * dropped, so only x and y matter.
 */
package slash.elements.geomatric;

import java.util.LinkedList;

import slash.io.EasySerialize;
import slash.util.Server;

public class AreaMap extends EasySerialize
{

   static final long serialVersionUID = 1L;
    /**
     * Stays null until the node splits. getSibling(Location) uses index 0 for the low-x low-y
     * quarter, 1 for low-x high-y, 2 for high-x low-y and 3 for high-x high-y.
     */
    public AreaMap[] siblings = null;
    public LinkedList<String> areas = new LinkedList<String>();//Stores the names, which is a unique id for the claimed area
    public MapCoordinate coordinate = null;
    
    public AreaMap(MapCoordinate coordinate)
    {
       this.coordinate = coordinate;
    }
    
    public void createSiblings()
    {
       // Depth 3 nodes are leaves and never get children.
       if (coordinate.depth >= GeomatryManager.MAX_DEPTH)
       {
          return;
       }
       siblings = new AreaMap[4];
       for (int i = 0; i < siblings.length; i++)
       {
          siblings[i] = new AreaMap(coordinate.getSiblingCoordinate(i));
       }
       // Existing names are copied into every child the claim overlaps, so a claim that crosses a
       // boundary is stored in several children.
       for (String name : areas)
       {
          ClaimedArea area = Server.geomatryManager.getClaimedArea(name);
          for (AreaMap map : siblings)
          {
             if (map.isOverlapping(area.area)) map.areas.add(area.name);
          }
       }
    }
    
    /**
     *  Returns the sibling AreaMap containing the Location, or null if it lies outside this map.
     */
    
    public AreaMap getSibling(Location loc)
    {
       int length = coordinate.getLength();
       MapCoordinate coord = coordinate;
       // The bounds are half-open. For example, with x=0 and length 64, an x of 31 falls in the
       // low half and 32 in the high half, because length/2 is 32.
       if (loc.getPosX() >= coord.x && loc.getPosX() < coord.x + length && loc.getPosY() >= coord.y && loc.getPosY() < coord.y + length)
       {
          if (loc.getPosY() < coord.y + length / 2)
          {// is in the top
             if (loc.getPosX() < coord.x + length / 2)
             {
                return getSibling(0);
             }
             else{return getSibling(2);}
          }
          else{//in the bottom half
             if (loc.getPosX() < coord.x + length / 2){
                return getSibling(1);
             }
             else{
                return getSibling(3);
             }
          }
       }
       return null;
    }
    public AreaMap getSibling(int i){
      // Children are created lazily the first time any index is requested.
      if ( siblings != null && siblings[i] != null)
         return siblings[i];
      createSiblings();
      return siblings[i];
    }
    
    public LinkedList<AreaMap> getSiblings(Area area)
    {
       LinkedList<AreaMap> list = new LinkedList<AreaMap>();
       // Leaves have no children to search, so the result is empty.
       if(coordinate.depth >= GeomatryManager.MAX_DEPTH)return list;
       for(int i =0; i < 4; i++){
          AreaMap sibling = getSibling(i);
          if(sibling.isOverlapping(area)){
             list.add(sibling);
          }
       }
       return list;
    }
    
    
    /**
     *  Returns all the ClaimedArea that contains this location.
     */
    
    public LinkedList<ClaimedArea> getContainingAreas(Location loc)
    {
       LinkedList<ClaimedArea> list = new LinkedList<ClaimedArea>();
       if(!contains(loc)) return list;
       //Find the deepest AreaMap that contains the Location.
       AreaMap map = this;
       int depth = coordinate.depth;
       // Descends toward the location while a node is crowded, using the same threshold of more
       // than five names that triggers splitting.
       while (map.areas.size() > GeomatryManager.COMPLEX_RULE && depth < GeomatryManager.MAX_DEPTH)
       {
          map = map.getSibling(loc);
         depth = map.coordinate.depth;
       }
       for (String name : map.areas)
       {
          ClaimedArea area = Server.geomatryManager.getClaimedArea(name);
          // A node's list includes claims that only overlap the node, so each one is checked
          // against the exact location.
          if (area.area.contains(loc)) list.add(area);
       }
       return list;
    }
    
    public LinkedList<ClaimedArea> getCloseAreas(Area area){
     LinkedList<ClaimedArea> list = new LinkedList<ClaimedArea>();
     if(!isOverlapping(area))return list;
     // Crowded nodes recurse into the children that overlap the area; a claim reached through
     // several children is added once, compared by name through ClaimedArea.equals.
     if(areas.size() > GeomatryManager.COMPLEX_RULE && coordinate.depth < GeomatryManager.MAX_DEPTH){
        for(AreaMap sibling: getSiblings(area)){
           for(ClaimedArea claim : sibling.getCloseAreas(area)){
              if(!list.contains(claim))list.add(claim);
           }
        }
     }else{
        // Uncrowded nodes return every listed claim without an exact overlap test, so the result
        // is a candidate set of claims that may or may not overlap the area.
        for(String name : areas){
           ClaimedArea claim = Server.geomatryManager.getClaimedArea(name);
           if(!list.contains(claim))list.add(claim);
        }
     }
     return list;
  }
    
    public boolean contains(Location loc){
       // Height is zeroed so the test is purely horizontal.
       Location flatLoc = new Location(loc.x, loc.y, 0.0, loc.dimension);
       int length = coordinate.getLength();
        Location l1 = new Location(coordinate.x, coordinate.y, 0.0, coordinate.dimension);
        Location l2 = new Location(coordinate.x + length, coordinate.y + length, 0.0, coordinate.dimension);
        return new Area(l1, l2).contains(flatLoc);
    }
    public boolean isOverlapping(Area area){
       int length = coordinate.getLength();
        Location l1 = new Location(coordinate.x, coordinate.y, 0.0, coordinate.dimension);
        Location l2 = new Location(coordinate.x + length, coordinate.y + length, 0.0, coordinate.dimension);
        Area cell = new Area(l1, l2);
        // The area's corners are also flattened to height 0 before the overlap test.
        Location a1 = new Location(area.min.x, area.min.y, 0.0, area.min.dimension);
        Location a2 = new Location(area.max.x, area.max.y, 0.0, area.max.dimension);
        return cell.isOverlapping(new Area(a1, a2));
    }
    
   public void addClaimedArea(ClaimedArea area)
   {
      // A name that is already present is not added twice.
      if (!areas.contains(area.name))
       { areas.add(area.name); }
      // A node that has already split passes the claim down to its overlapping children. A node
      // that has not split does so once it holds more than five names, and createSiblings then
      // distributes the new name along with the others.
      if (siblings != null)
      {
         for (AreaMap map : getSiblings(area.area))
         {
            map.addClaimedArea(area);
         }
      }
      else if (areas.size() > GeomatryManager.COMPLEX_RULE && coordinate.depth < GeomatryManager.MAX_DEPTH)
      {
            createSiblings();
      }
   }
   public void removeClaimedArea(ClaimedArea area)
   {
      // Removes every copy of the name before clearing the same claim from the overlapping
      // children.
      while (areas.contains(area.name))
         areas.remove(area.name);
      if (siblings != null)
      {
         for (AreaMap map : getSiblings(area.area))
         {
            map.removeClaimedArea(area);
         }
      }
   }
   
   @Override
   public void assignDefault()
   {
      if(areas == null)areas = new LinkedList<String>();
   }
}
