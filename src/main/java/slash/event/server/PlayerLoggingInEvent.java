/*
 * Carries the player, connection, play handler and configuration manager of a joining player as a
 * cancelable Forge event, and replays the join steps from those four values. loginPlayer puts the
 * player into a loaded world, sends the setup packets, broadcasts a yellow join message, hands the
 * player to the manager and handler, and remounts any saved ride. partlyLoginPlayer only sends the
 * join-game packet. Both read the fields, so they need the four-argument constructor or fields set
 * by hand.
 */
package slash.event.server;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.Cancelable;

import java.util.Iterator;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.S01PacketJoinGame;
import net.minecraft.network.play.server.S05PacketSpawnPosition;
import net.minecraft.network.play.server.S09PacketHeldItemChange;
import net.minecraft.network.play.server.S1DPacketEntityEffect;
import net.minecraft.network.play.server.S39PacketPlayerAbilities;
import net.minecraft.network.play.server.S3FPacketCustomPayload;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.management.PlayerProfileCache;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.player.PlayerEvent;

import slash.util.Server;

@Cancelable
public class PlayerLoggingInEvent extends PlayerEvent{
    
    public EntityPlayerMP entityPlayerMP = null;
    public NetworkManager networkManager = null;
    public NetHandlerPlayServer netHandlerPlayerServer = null;
    public ServerConfigurationManager serverConfigurationManager = null;
    
    /**
     * Every field stays null, so loginPlayer and partlyLoginPlayer cannot run on this instance
     * until the fields are assigned.
     */
    public PlayerLoggingInEvent() {
        super(null);
    }
    
    public PlayerLoggingInEvent(EntityPlayerMP entityPlayerMP, NetworkManager networkManager, NetHandlerPlayServer netHandlerPlayerServer, ServerConfigurationManager serverConfigurationManager) {
        super(entityPlayerMP);
        this.entityPlayerMP = entityPlayerMP;
        this.networkManager = networkManager;
        this.netHandlerPlayerServer = netHandlerPlayerServer;
        this.serverConfigurationManager = serverConfigurationManager;
    }
    
    /**
     * The steps run in a fixed order: resolve the world, bind the player to it, refresh the
     * profile cache, attach the handler and send packets, announce, place the player, fire the
     * login hook, and remount last.
     */
    public void loginPlayer() {
        EntityPlayerMP entityPlayerMp = entityPlayerMP;
        NetworkManager networkManager = this.networkManager;
        NetHandlerPlayServer nethandlerplayserver = netHandlerPlayerServer;
        // Reads the saved player data first, so the fallback below sees the saved dimension; the
        // returned compound is kept for remounting at the end.
        NBTTagCompound nbttagcompound = serverConfigurationManager.func_72380_a(entityPlayerMp);
        WorldServer worldserver = Server.getServer().func_71218_a(entityPlayerMp.field_71093_bK);
        if (worldserver == null) {
            // unknown dimension: fall back to the overworld spawn point
            entityPlayerMp.field_71093_bK = 0;
            worldserver = Server.getServer().func_71218_a(0);
            ChunkCoordinates chunkcoordinates = worldserver.field_73011_w.getSpawnPoint();
            entityPlayerMp.func_70107_b(chunkcoordinates.field_71574_a, chunkcoordinates.field_71572_b, chunkcoordinates.field_71573_c);
        }
        // The world is bound to the player before field_71134_c receives the player's world on the
        // next line, so both see the same world.
        entityPlayerMp.func_70029_a(worldserver);
        entityPlayerMp.field_71134_c.func_73080_a((WorldServer) entityPlayerMp.field_70170_p);
        String address = "local";
        GameProfile gameprofile = entityPlayerMp.func_146103_bH();
        PlayerProfileCache playerprofilecache = Server.getServer().func_152358_ax();
        // The cached name is read before func_152649_a stores the current profile, so a player
        // whose name changed still yields the old name for the renamed message.
        GameProfile cachedProfile = playerprofilecache.func_152652_a(gameprofile.getId());
        String cachedName = cachedProfile == null ? gameprofile.getName() : cachedProfile.getName();
        playerprofilecache.func_152649_a(gameprofile);
        if (networkManager.func_74430_c() != null) {
            address = networkManager.func_74430_c().toString();
        }
        // Looked up again, in the dimension the player ends up in.
        worldserver = Server.getServer().func_71218_a(entityPlayerMp.field_71093_bK);
        ChunkCoordinates chunkcoordinates = worldserver.func_72861_E();
        // The handler is attached to the player before any packet is sent through it.
        entityPlayerMp.field_71135_a = nethandlerplayserver;
        // The brand payload carries the server mod name as UTF-8 bytes on the "MC|Brand" channel.
        nethandlerplayserver.func_147359_a(new S3FPacketCustomPayload("MC|Brand", Server.getServer().getServerModName().getBytes(Charsets.UTF_8)));
        // The spawn position comes from the world looked up again above, not from the fallback
        // spawn point.
        nethandlerplayserver.func_147359_a(new S05PacketSpawnPosition(chunkcoordinates.field_71574_a, chunkcoordinates.field_71572_b, chunkcoordinates.field_71573_c));
        nethandlerplayserver.func_147359_a(new S39PacketPlayerAbilities(entityPlayerMp.field_71075_bZ));
        nethandlerplayserver.func_147359_a(new S09PacketHeldItemChange(entityPlayerMp.field_71071_by.field_70461_c));
        entityPlayerMp.func_147099_x().func_150877_d();
        entityPlayerMp.func_147099_x().func_150884_b(entityPlayerMp);
        Server.getServer().func_147132_au();
        ChatComponentTranslation chatcomponenttranslation;

        // The comparison ignores case: "Steve" against cached "steve" gives the plain join
        // message, while "Alex" against cached "Steve" gives the renamed message naming both.
        if (!entityPlayerMp.func_70005_c_().equalsIgnoreCase(cachedName)) {
            chatcomponenttranslation = new ChatComponentTranslation("multiplayer.player.joined.renamed", new Object[] { entityPlayerMp.func_145748_c_(), cachedName });
        } else {
            chatcomponenttranslation = new ChatComponentTranslation("multiplayer.player.joined", new Object[] { entityPlayerMp.func_145748_c_() });
        }

        // The yellow colour is set on the message's style before it is broadcast.
        chatcomponenttranslation.func_150256_b().func_150238_a(EnumChatFormatting.YELLOW);
        serverConfigurationManager.func_148539_a(chatcomponenttranslation);
        serverConfigurationManager.func_72377_c(entityPlayerMp);
        nethandlerplayserver.func_147364_a(entityPlayerMp.field_70165_t, entityPlayerMp.field_70163_u, entityPlayerMp.field_70161_v, entityPlayerMp.field_70177_z, entityPlayerMp.field_70125_A);
        serverConfigurationManager.func_72354_b(entityPlayerMp, worldserver);

        // An empty string from this call sends nothing to the player.
        if (Server.getServer().func_147133_T().length() > 0) {
            entityPlayerMp.func_147095_a(Server.getServer().func_147133_T());
        }

        // Sends one effect packet per active effect, each keyed by the player's entity id.
        Iterator iterator = entityPlayerMp.func_70651_bq().iterator();

        while (iterator.hasNext()) {
            PotionEffect potioneffect = (PotionEffect)iterator.next();
            nethandlerplayserver.func_147359_a(new S1DPacketEntityEffect(entityPlayerMp.func_145782_y(), potioneffect));
        }

        entityPlayerMp.func_71116_b();
        // The FML logged-in hook fires after every packet above and before the saved ride is
        // restored.
        FMLCommonHandler.instance().firePlayerLoggedIn(entityPlayerMp);

        // Tag type 10 is the NBT compound type, so a null saved compound or a missing or
        // differently typed "Riding" entry skips remounting.
        if (nbttagcompound != null && nbttagcompound.func_150297_b("Riding", 10)) {
            Entity entity = EntityList.func_75615_a(nbttagcompound.func_74775_l("Riding"), worldserver);

            // A null entity from EntityList skips both spawning and mounting.
            if (entity != null) {
                // The flag is raised only around spawning the entity and mounting the player, then
                // cleared.
                entity.field_98038_p = true;
                worldserver.func_72838_d(entity);
                entityPlayerMp.func_70078_a(entity);
                entity.field_98038_p = false;
            }
        }
    }
    
    /**
     * Sends only the join-game packet, built from the player's id, field_71134_c's value, the
     * world info, provider and difficulty field, and the manager's value. Unlike loginPlayer, it
     * neither moves the player nor rewrites the stored dimension.
     */
    public void partlyLoginPlayer() {
        EntityPlayerMP entityPlayerMp = entityPlayerMP;
        NetHandlerPlayServer nethandlerplayserver = netHandlerPlayerServer;
        // This reads the saved data so that the dimension looked up next is the saved one; the
        // returned compound is not kept here.
        serverConfigurationManager.func_72380_a(entityPlayerMp);
        WorldServer worldserver = Server.getServer().func_71218_a(entityPlayerMp.field_71093_bK);
        // A saved dimension with no loaded world joins as the overworld, where loginPlayer puts
        // the player.
        if (worldserver == null) worldserver = Server.getServer().func_71218_a(0);
        // The handler is set on the player before the packet is sent through it.
        entityPlayerMp.field_71135_a = nethandlerplayserver;
        nethandlerplayserver.func_147359_a(new S01PacketJoinGame(entityPlayerMp.func_145782_y(), entityPlayerMp.field_71134_c.func_73081_b(), worldserver.func_72912_H().func_76093_s(), worldserver.field_73011_w.field_76574_g, worldserver.field_73013_u, serverConfigurationManager.func_72352_l(), worldserver.func_72912_H().func_76067_t()));

    }
}
