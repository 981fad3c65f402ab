/*
 * Serializable group record made of a name, member player names, message lines, permissions and a
 * CommonSetting. Player adds these settings to its own values or ORs them with its own flags.
 * assignDefault replaces any null collection or setting after loading, so callers can use these
 * fields without null checks.
 */
package slash.elements.entities;

import java.util.ArrayList;
import java.util.LinkedList;

import slash.elements.permission.CommonSettingUser;
import slash.elements.permission.interfaces.IPermission;
import slash.io.EasySerialize;
import slash.io.serializable.CommonSetting;

public class Group extends EasySerialize implements CommonSettingUser
{
   public ArrayList<String> motd = new ArrayList<String>();
   public ArrayList<String> list = new ArrayList<String>();
   public String name = null;
   public LinkedList<IPermission> permissionList = new LinkedList<IPermission>();
   public CommonSetting setting = new CommonSetting();
   static final long serialVersionUID = 1L;

   public Group(){}
   public Group(String name)
   {
      this.name = name;
   }
   /**
    * Membership is stored and tested by player name string only.
    */
   public boolean contains(Player pl){return list.contains(pl.name);}
   public boolean contains(String name){return list.contains(name);}
   public LinkedList<IPermission> getPermissions(){return permissionList;}
   @Override
   public void assignDefault()
   {
      if (permissionList == null)permissionList = new LinkedList<IPermission>();
      if(list == null)list = new ArrayList<String>();
      // A missing name becomes the literal text "null" rather than staying unset.
      if(name == null)name = "null";
      if(setting == null)setting = new CommonSetting();
      if(motd == null)motd = new ArrayList<String>();
   }
   @Override
   public CommonSetting getSetting()
   {
      return setting;
   }
}
