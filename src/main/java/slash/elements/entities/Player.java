/*
 * Serializable per-player record keyed by name. It stores money, settings, permissions, a home,
 * warp points and a last location, and it reaches the live entity through the player manager.
 * Effective limits and flags combine the player's own CommonSetting with the settings of every
 * group that groupManager returns for it. Counts are summed and booleans are ORed. Transient
 * fields hold runtime-only state such as the combat deadline, the area selection and the time of
 * the last warning.
 */
package slash.elements.entities;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.IChatComponent;

import slash.chat.ChatStyles;
import slash.chat.Text;
import slash.elements.geomatric.Area;
import slash.elements.geomatric.Location;
import slash.elements.permission.CommonSettingUser;
import slash.elements.permission.interfaces.IPermission;
import slash.io.EasySerialize;
import slash.io.serializable.CommonSetting;
import slash.util.Server;

public class Player extends EasySerialize implements CommonSettingUser
{
   
    static final long serialVersionUID = 1L;
    public String name, language;
    /**
     * Boxed so that a missing value after loading can be detected and reset to 0 in assignDefault.
     */
    public Integer money = 0;
    public String ip, password;
    public CommonSetting setting = new CommonSetting();
    public LinkedList<IPermission> permissions = new LinkedList<IPermission>();
    public Location lastLocation = null;
    public Location home = null;
    public HashMap<String, Location> warpPoints = new HashMap<String, Location>();
    /**
     * An absolute time in milliseconds that teleport compares with the current clock; teleporting
     * is refused while the current time is earlier than this value.
     */
    public transient long combatTimer = 0;
    public transient Location firstCorner = null;
    public transient Area selectedArea = null;
    /**
     * Time of the last permission warning that was sent, used by sendPermissionWarnning for rate
     * limiting.
     */
    public transient long lastMessage = 0;
    public Player(EntityPlayerMP player)
    {
       name = player.func_70005_c_();
    }
    
    public int getClaimLimit(){
       // The player's own limit plus each group's limit; for example, 2 of its own and groups with
       // 3 and 5 give 10.
       int limit = 0;
       limit += setting.claimLimit;
       for(Group group : Server.groupManager.getGroups(this)){
         limit += group.setting.claimLimit;
       }
        return limit ;
    }
    public Player(String name){
        this.name = name;
    }
    
    public EntityPlayerMP getEntityPlayerMP(){
        return Server.playerManager.getPlayerEntity(name);
    }
    public boolean isOp(){
       return Server.playerManager.isOp(this);
    }
    public Location getLocation(){
       EntityPlayerMP player =  Server.playerManager.getPlayerEntity(name);
       // A null entity means the player is not online, and no location is produced.
       if(player == null)return null;
       // The entity's second and third coordinates are passed in swapped order, and teleport swaps
       // them back when it moves the player.
       return new Location(player.field_70165_t, player.field_70161_v, player.field_70163_u, player.field_70170_p.field_73011_w.field_76574_g);
    }
    public Group[] getGroups(){
       return Server.groupManager.getGroups(this);
    }
    
    @Override
    public void assignDefault()
    {
       if (permissions == null)permissions = new LinkedList<IPermission>();
       if (setting == null)setting = new CommonSetting();
       if (money == null)money = 0;
       if (warpPoints == null)warpPoints = new HashMap<String, Location>();
    }
    
    @Override
    public List<IPermission> getPermissions(){return permissions;}
    @Override
    public CommonSetting getSetting(){return setting;}
    
    public void teleport(Location location)
    {
       EntityPlayerMP entityPlayerMP = getEntityPlayerMP();
       // Offline players are silently ignored.
       if (entityPlayerMP == null) return;
       long now = Calendar.getInstance().getTimeInMillis();
       if (now >= combatTimer)
       {
          // The current position is saved before the move so it can be returned to later.
          lastLocation = getLocation();
          if (getLocation().dimension.intValue() != location.dimension.intValue()){
             // When leaving dimension 1, the destination world's call on the entity is made before
             // the dimension transfer.
             if (getLocation().dimension == 1){
                Server.getServer().func_71218_a(location.dimension).func_72838_d(entityPlayerMP);
             }
             entityPlayerMP.func_71027_c(location.dimension);
          }
          entityPlayerMP.func_70634_a(location.x, location.height, location.y);
       }
       else{
          sendText(new Text("You can't teleport while in combat").setChatStyle(ChatStyles.WARNING));
       }
    }
    
    public int getCombatStatusLength()
    {
       // Summed the same way as the claim limit.
       int result = setting.combatStatusLength;
       for(Group group : getGroups()){
          result += group.setting.combatStatusLength;
       }
       return result;
    }
    
    public boolean canTeleportWithoutRequest()
    {
       boolean result = setting.teleportWithoutRequesting;
       // Returns early if the player's own flag is set; otherwise true if any group grants it.
       if(result) return true;
       for(Group group : getGroups()){result = result || group.setting.teleportWithoutRequesting;}
       return result;
    }
    
    public void sendText(IChatComponent chat){this.getEntityPlayerMP().func_146105_b(chat);}
    public void sendText(String chat){this.getEntityPlayerMP().func_146105_b(new Text(chat).setChatStyle(ChatStyles.INFO));}
    public void sendPermissionWarnning(String chat)
    {
       long now = Calendar.getInstance().getTimeInMillis();
       // At most one warning per 1000 ms. For example, with the last warning at 5000, a warning at
       // 5800 is dropped and one at 6001 is sent; dropped messages are not queued.
       if (now > lastMessage + 1000)
       {
          lastMessage = now;
          sendText(chat);
       }
    }
    
    public boolean overruleClaimedArea()
    {
       // Granted if the player's own setting or any group's setting allows it.
       if (setting.overruleClaimedArea) return true;
       for (Group group : Server.groupManager.getGroups(this))
       {
          if (group.setting.overruleClaimedArea) return true;
       }
       return false;
    }
    
    public boolean deathBack()
    {
       // Same any-grant rule as overruleClaimedArea.
       if (setting.deathBack) return true;
       for (Group group : Server.groupManager.getGroups(this))
       {
          if (group.setting.deathBack) return true;
       }
       return false;
    }

    @Override
    public boolean equals(Object obj)
    {
       // Equality depends only on the player name.
       if (obj instanceof Player)
          return ((Player) obj).name.equals(this.name);
       return false;
    }
    
    public int getPlayerFacingDirection()
    {
       double pitch = this.getEntityPlayerMP().field_70125_A;
       double yaw = this.getEntityPlayerMP().field_70177_z;
       // Yaw is brought into the 0 to 360 range; for example, -90 becomes 270, which maps to 3,
       // and 450 becomes 90.
       yaw = (yaw % 360 + 360) % 360;
       
       // A steep pitch overrides yaw. Pitch of -60 or below returns 4, and 60 or above returns 5.
       if (pitch <= -60.0)
       {
          return 4; // up
       }
       if (pitch >= 60.0)
       {
          return 5; // down
       }
       // Yaw is divided into 90-degree sectors centred on 0, 90, 180 and 270; yaw of 315 or more
       // wraps back to 0.
       if (yaw < 45)
       {
         return 0;
       }
       if (yaw < 135)
       {
          return 1; //  facing west
       }
       if (yaw < 225)
       {
          return 2;
       }
       if (yaw < 315)
       {
         return 3; // facing east
       }
       return 0;
    }
    
}
