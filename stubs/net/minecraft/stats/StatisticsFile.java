// Stand-in for the host: a player's statistics (nothing is counted).
package net.minecraft.stats;

import net.minecraft.entity.player.EntityPlayerMP;

public class StatisticsFile {
	public void func_150877_d() {
	}

	public void func_150884_b(EntityPlayerMP player) {
	}
}
