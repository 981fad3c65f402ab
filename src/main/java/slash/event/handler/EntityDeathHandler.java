/*
 * Pays a bounty when a living entity dies from an EntityDamageSource whose func_76346_g value is
 * an EntityPlayer. The dead entity's func_70005_c_ value is looked up in the bounty settings, and
 * a non-null Price adds its amount to that player's money and sends a message in the economic chat
 * style.
 */
package slash.event.handler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import slash.chat.ChatStyles;
import slash.chat.Text;
import slash.elements.entities.Player;
import slash.io.serializable.Price;
import slash.util.Server;

public class EntityDeathHandler {
	@SubscribeEvent
	public void onEntityDeath(LivingDeathEvent e) {  
		DamageSource ds = e.source;
		if (ds instanceof EntityDamageSource) {
			EntityDamageSource source = (EntityDamageSource) ds;
			if (source.func_76346_g() instanceof EntityPlayer) {
				Player player = Server.playerManager.getOrCreatePlayer(source.func_76346_g().func_70005_c_());
				String mobName = e.entity.func_70005_c_();
				Price price = Server.generalSettingManager.bounty.getPrice(mobName);
				// Names with no bounty entry give null, and then nothing is paid.
				if (price != null) {
					player.money += price.amount;
					player.sendText(new Text("You killed a &1& and earned $&2& as bounty.", mobName, price.amount)
					.setChatStyle(ChatStyles.ECONOMIC));
				}
			}
		}
	}
	
}
