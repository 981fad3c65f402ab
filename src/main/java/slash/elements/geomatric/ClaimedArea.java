/*
 * Serializable land claim made of an Area, a name, an owner, and string-keyed maps of permission
 * lists and action lists. equals and hashCode both use only the name, so AreaMap's deduplication
 * and its lookups by name treat claims with the same name as one claim. assignDefault restores
 * empty maps when they are missing after loading.
 */
package slash.elements.geomatric;

import java.util.HashMap;
import java.util.LinkedList;

import slash.elements.permission.enums.EnumAction;
import slash.elements.permission.interfaces.IPermission;
import slash.io.EasySerialize;

public class ClaimedArea extends EasySerialize
{
   static final long serialVersionUID = 1L;
   public Area area;
    public String name;
    public String owner;
    public HashMap<String, LinkedList<IPermission>> permission = new HashMap<String, LinkedList<IPermission>>();
    public HashMap<String, LinkedList<EnumAction>> access = new HashMap<String, LinkedList<EnumAction>>();
    public ClaimedArea(Area area, String name, String owner){
        this.area = area;
        this.name = name;
        this.owner = owner;
    }
    @Override
    public void assignDefault()
    {
       if(permission == null) permission = new HashMap<String, LinkedList<IPermission>>();
       if(access == null) access = new HashMap<String, LinkedList<EnumAction>>();
    }
    @Override
    public boolean equals(Object obj)
    {
       if(obj instanceof ClaimedArea)
          return ((ClaimedArea) obj).name.equals(this.name);
       return false;
    }
    
    @Override
    public int hashCode()
    {
       return name.hashCode();
    }
    
    
}
