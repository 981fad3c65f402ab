// Stand-in for the host: a player.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {
	public InventoryPlayer field_71071_by = new InventoryPlayer();
	public ContainerPlayer field_71069_bz = new ContainerPlayer(field_71071_by);
	public Container field_71070_bA = field_71069_bz;
	/**
	 * The stub's capabilities hold no fields; the host's hold flags such as flying and creative
	 * mode.
	 */
	public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	private final GameProfile profile;

	public EntityPlayer(World world, GameProfile profile) {
		super(world);
		this.profile = profile;
	}

	public GameProfile func_146103_bH() {
		return profile;
	}

	@Override
	public String func_70005_c_() {
		return profile.getName();
	}

	public ItemStack func_70694_bm() {
		return field_71071_by.func_70448_g();
	}
}
