// Stand-in for the host: online players, ops, the saved player data and the join steps.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.FMLCommonHandler;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.WorldServer;

public class ServerConfigurationManager {
	private final MinecraftServer field_72400_f;
	public final List<EntityPlayerMP> field_72404_b = new ArrayList<EntityPlayerMP>();
	/**
	 * Ops are kept by lower-cased name, not by profile id as in the game's op list.
	 */
	private final Set<String> ops = new HashSet<String>();
	private final Map<String, NBTTagCompound> saved = new HashMap<String, NBTTagCompound>();

	public ServerConfigurationManager(MinecraftServer server) {
		field_72400_f = server;
	}

	/** A client has connected: its handler is made, then the join steps. */
	public void func_72355_a(NetworkManager networkManager, EntityPlayerMP player) {
		NetHandlerPlayServer handler = new NetHandlerPlayServer(field_72400_f, networkManager, player);
		func_72380_a(player);
		WorldServer world = field_72400_f.func_71218_a(player.field_71093_bK);
		player.func_70029_a(world);
		player.field_71134_c.func_73080_a(world);
		ChatComponentTranslation joined = new ChatComponentTranslation("multiplayer.player.joined", player.func_145748_c_());
		joined.func_150256_b().func_150238_a(EnumChatFormatting.YELLOW);
		func_148539_a(joined);
		func_72377_c(player);
		handler.func_147364_a(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
		FMLCommonHandler.instance().firePlayerLoggedIn(player);
	}

	/** Reads the player's saved data (position and dimension) into it; null for a new player. */
	public NBTTagCompound func_72380_a(EntityPlayerMP player) {
		// Only the dimension and position are restored, where the game reads the whole entity,
		// such as inventory and health.
		NBTTagCompound tag = saved.get(player.func_70005_c_());
		if (tag != null) {
			player.field_71093_bK = tag.func_74762_e("Dimension");
			player.func_70107_b(tag.func_74769_h("X"), tag.func_74769_h("Y"), tag.func_74769_h("Z"));
		}
		return tag;
	}

	public void func_72377_c(EntityPlayerMP player) {
		field_72404_b.add(player);
		field_72400_f.func_71218_a(player.field_71093_bK).func_72838_d(player);
	}

	/** A player has disconnected: its data is saved, it leaves the world and the list. */
	public void func_72367_e(EntityPlayerMP player) {
		// No logout event is posted, where the game first fires FML's player-logged-out event.
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74768_a("Dimension", player.field_71093_bK);
		tag.func_74780_a("X", player.field_70165_t);
		tag.func_74780_a("Y", player.field_70163_u);
		tag.func_74780_a("Z", player.field_70161_v);
		saved.put(player.func_70005_c_(), tag);
		player.field_70170_p.func_72900_e(player);
		if (field_72404_b.remove(player)) {
			ChatComponentTranslation left = new ChatComponentTranslation("multiplayer.player.left", player.func_145748_c_());
			left.func_150256_b().func_150238_a(EnumChatFormatting.YELLOW);
			func_148539_a(left);
		}
	}

	/** To the console and every online player. */
	public void func_148539_a(IChatComponent message) {
		field_72400_f.func_145747_a(message);
		for (EntityPlayerMP player : new ArrayList<EntityPlayerMP>(field_72404_b))
			player.func_145747_a(message);
	}

	/**
	 * Empty, where the game sends the world time and weather to the player.
	 */
	public void func_72354_b(EntityPlayerMP player, WorldServer world) {
	}

	public int func_72352_l() {
		// Always 20, where the game returns the configured player limit.
		return 20;
	}

	public EntityPlayerMP func_152612_a(String name) {
		for (EntityPlayerMP player : field_72404_b)
			if (player.func_70005_c_().equalsIgnoreCase(name))
				return player;
		return null;
	}

	public boolean func_152596_g(GameProfile profile) {
		return ops.contains(profile.getName().toLowerCase());
	}

	public void func_152605_a(GameProfile profile) {
		ops.add(profile.getName().toLowerCase());
	}

	public void func_152610_b(GameProfile profile) {
		ops.remove(profile.getName().toLowerCase());
	}
}
