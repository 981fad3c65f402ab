// Stand-in for the host (FML): sides, the FML bus and the lifecycle hand-offs to the mod container's bus.
package cpw.mods.fml.common;

import com.google.common.eventbus.EventBus;

import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler {
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
	private final cpw.mods.fml.common.eventhandler.EventBus bus = new cpw.mods.fml.common.eventhandler.EventBus();
	EventBus modBus;

	public static FMLCommonHandler instance() {
		return INSTANCE;
	}

	/** As FML tells it, by the thread. */
	public Side getEffectiveSide() {
		return "Server thread".equals(Thread.currentThread().getName()) ? Side.SERVER : Side.CLIENT;
	}

	/** A server with its local client in one process. */
	public Side getSide() {
		return Side.CLIENT;
	}

	public cpw.mods.fml.common.eventhandler.EventBus bus() {
		return bus;
	}

	public void firePlayerLoggedIn(EntityPlayer player) {
		bus.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	public void handleServerStarting(MinecraftServer server) {
		modBus.post(new FMLServerStartingEvent(server));
	}

	public void handleServerStopping() {
		modBus.post(new FMLServerStoppingEvent());
	}

}
