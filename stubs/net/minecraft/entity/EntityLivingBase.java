// Stand-in for the host: a living entity; damage and death go through the Forge events and the world.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity {
	protected float health = 20;

	public EntityLivingBase(World world) {
		super(world);
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		// Unlike the host, no LivingAttackEvent, hurt cooldown or armour reduction comes first:
		// the hurt event's amount is taken off directly.
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		if (health <= 0 || MinecraftForge.EVENT_BUS.post(event))
			return false;
		health -= event.ammount;
		if (health <= 0)
			func_70645_a(source);
		return true;
	}

	public void func_70645_a(DamageSource source) {
		if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
			field_70170_p.func_72900_e(this);
	}

	public void func_70634_a(double x, double y, double z) {
		func_70107_b(x, y, z);
	}

	public Collection<PotionEffect> func_70651_bq() {
		return new ArrayList<PotionEffect>();
	}
}
