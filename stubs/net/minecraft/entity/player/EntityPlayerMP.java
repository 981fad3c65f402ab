// Stand-in for the host: a player on the server; what it receives in chat is printed as "[NAME] text".
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.stats.StatisticsFile;
import net.minecraft.util.ChatComponentStyle;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class EntityPlayerMP extends EntityPlayer {
	public final MinecraftServer field_71133_b;
	public final ItemInWorldManager field_71134_c;
	public NetHandlerPlayServer field_71135_a;
	private final StatisticsFile stats = new StatisticsFile();

	public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile, ItemInWorldManager manager) {
		super(world, profile);
		field_71133_b = server;
		field_71134_c = manager;
	}

	/**
	 * Prints the text where the host would send a chat packet to the player's client.
	 */
	public void func_145747_a(IChatComponent message) {
		if (field_71135_a != null && field_71135_a.field_147371_a.func_150724_d())
			System.out.println("[" + func_70005_c_() + "] " + ChatComponentStyle.line(message));
	}

	public void func_146105_b(IChatComponent message) {
		func_145747_a(message);
	}

	/** The host's op check: ops may use every command, others only those of level 0. */
	public boolean func_70003_b(int level, String command) {
		return level <= 0 || field_71133_b.func_71203_ab().func_152596_g(func_146103_bH());
	}

	public String func_71114_r() {
		String address = field_71135_a.field_147371_a.func_74430_c().toString();
		address = address.substring(address.indexOf('/') + 1);
		return address.contains(":") ? address.substring(0, address.indexOf(':')) : address;
	}

	public void func_71027_c(int dimension) {
		WorldServer to = field_71133_b.func_71218_a(dimension);
		if (to == null)
			return;
		for (WorldServer world : field_71133_b.field_71305_c)
			world.func_72900_e(this);
		to.func_72838_d(this);
		field_71134_c.func_73080_a(to);
	}

	public StatisticsFile func_147099_x() {
		return stats;
	}

	public void func_147095_a(String url) {
	}

	public void func_71116_b() {
	}

	/**
	 * Both flags are ignored: the item appears at the player's feet, with no throw motion or
	 * pickup delay.
	 */
	public EntityItem func_146097_a(ItemStack stack, boolean randomly, boolean thrower) {
		EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u, field_70161_v, stack);
		field_70170_p.func_72838_d(item);
		return item;
	}

	/** Death: the message to all, then a respawn at the world spawn (the stand-in keeps the inventory). */
	@Override
	public void func_70645_a(DamageSource source) {
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
			return;
		field_71133_b.func_71203_ab().func_148539_a(source instanceof EntityDamageSource
				? new ChatComponentTranslation("death.attack.player", func_145748_c_(), source.func_76346_g().func_145748_c_())
				: new ChatComponentTranslation("death.attack.generic", func_145748_c_()));
		// The host leaves the player dead until its client asks to respawn, then makes a new
		// player object; here the same one is healed and moved at once.
		health = 20;
		if (field_71093_bK != 0)
			func_71027_c(0);
		ChunkCoordinates spawn = field_70170_p.func_72861_E();
		func_70634_a(spawn.field_71574_a + 0.5, spawn.field_71572_b, spawn.field_71573_c + 0.5);
	}
}
