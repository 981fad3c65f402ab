/*
 * Registers the mod with Forge and drives it through the loader's lifecycle events. On pre-init it
 * opens the "slash" network channel and registers six message types. On init it subscribes the
 * event handlers. When a server starts it loads the saved managers and registers the chat
 * commands, and when the server stops it saves the managers again.
 */
package slash.mod;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.DummyModContainer;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.LoadController;
import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.common.MinecraftForge;

import slash.commands.Back;
import slash.commands.Buy;
import slash.commands.Claim;
import slash.commands.DelWarp;
import slash.commands.Disclaim;
import slash.commands.EditArea;
import slash.commands.Expand;
import slash.commands.Home;
import slash.commands.KillAll;
import slash.commands.Money;
import slash.commands.Run;
import slash.commands.Select;
import slash.commands.Sell;
import slash.commands.SetGroup;
import slash.commands.SetHome;
import slash.commands.SetWarp;
import slash.commands.Share;
import slash.commands.Slash;
import slash.commands.Unshare;
import slash.commands.Warp;
import slash.commands.WarpHere;
import slash.commands.WhereIs;
import slash.commands.templates.Command;
import slash.event.handler.AttackEntityHandler;
import slash.event.handler.CommandPermissionHandler;
import slash.event.handler.EntityDeathHandler;
import slash.event.handler.EntitySpawnHandler;
import slash.event.handler.InteractBlockHandler;
import slash.event.handler.InteractItemHandler;
import slash.event.handler.LoginHandler;
import slash.event.handler.PlayerDeathHandler;
import slash.event.handler.PlayerSelectionHandler;
import slash.gui.graphics.Graphics;
import slash.network.handler.client.RequestPasswordHandler;
import slash.network.handler.client.SelectionBoxHandler;
import slash.network.handler.client.SettingHandler;
import slash.network.handler.server.PasswordHandler;
import slash.network.handler.server.RequestSettingHandler;
import slash.network.handler.server.UpdateSettingHandler;
import slash.network.packet.client.RequestPasswordPacket;
import slash.network.packet.client.SelectionBoxPacket;
import slash.network.packet.client.SettingPacket;
import slash.network.packet.server.PasswordPacket;
import slash.network.packet.server.RequestSettingPacket;
import slash.network.packet.server.UpdateSettingPacket;
import slash.patch.ClassTransformer;
import slash.util.Server;

public class SlashModContainer extends DummyModContainer
{
	/**
	 * Set in preInit and null before it, so packets can only be sent once pre-init has run.
	 */
	public static SimpleNetworkWrapper channel;

	public SlashModContainer()
	{
		super(metadata());
	}

	/**
	 * Built in code; the modId "slash" is the identity Forge keeps this container under.
	 */
	private static ModMetadata metadata()
	{
		ModMetadata meta = new ModMetadata();
		meta.modId = "slash";
		meta.name = "Slash";
		meta.version = "1.0";
		return meta;
	}

	@Override
	public boolean registerBus(EventBus bus, LoadController controller)
	{
		// Without this registration the @Subscribe methods below would never receive the lifecycle
		// events; returning true tells the loader the mod is active.
		bus.register(this);
		return true;
	}

	@Subscribe
	public void preInit(FMLPreInitializationEvent e)
	{
		ClassTransformer.forceLoadClass();
		channel = NetworkRegistry.INSTANCE.newSimpleChannel("slash");
		// The discriminators 0 to 5 must be the same on client and server, so a new message needs
		// a new number and the existing ones must keep theirs. Side.SERVER handlers run on the
		// server for packets from clients, and Side.CLIENT handlers run on the client for packets
		// from the server.
		channel.registerMessage(RequestSettingHandler.class, RequestSettingPacket.class, 0, Side.SERVER);
		channel.registerMessage(UpdateSettingHandler.class, UpdateSettingPacket.class, 1, Side.SERVER);
		channel.registerMessage(PasswordHandler.class, PasswordPacket.class, 2, Side.SERVER);
		channel.registerMessage(SettingHandler.class, SettingPacket.class, 3, Side.CLIENT);
		channel.registerMessage(SelectionBoxHandler.class, SelectionBoxPacket.class, 4, Side.CLIENT);
		channel.registerMessage(RequestPasswordHandler.class, RequestPasswordPacket.class, 5, Side.CLIENT);
	}

	@Subscribe
	public void init(FMLInitializationEvent e)
	{
		// Kept in a variable because the same instance is also registered on the FML bus below,
		// which carries other events than the Forge bus.
		LoginHandler loginHandler = new LoginHandler();
		Object[] handlers = {new AttackEntityHandler(), new CommandPermissionHandler(), new EntityDeathHandler(), new EntitySpawnHandler(),
				new InteractBlockHandler(), new InteractItemHandler(), loginHandler, new PlayerDeathHandler(), new PlayerSelectionHandler()};
		for(Object handler : handlers)
			MinecraftForge.EVENT_BUS.register(handler);
		FMLCommonHandler.instance().bus().register(loginHandler);
		// Graphics is registered only when the mod runs on the client side.
		if(FMLCommonHandler.instance().getSide().isClient())
			MinecraftForge.EVENT_BUS.register(new Graphics());
	}

	@Subscribe
	public void serverStarting(FMLServerStartingEvent e)
	{
		// Loading first replaces the fresh managers Server starts with before any command is
		// registered.
		Server.load();
		Command[] commands = {new Back(), new Buy(), new Claim(), new DelWarp(), new Disclaim(), new EditArea(), new Expand(), new Home(),
				new KillAll(), new Money(), new Run(), new Select(), new Sell(), new SetGroup(), new SetHome(), new SetWarp(), new Share(),
				new Slash(), new Unshare(), new Warp(), new WarpHere(), new WhereIs()};
		// Each command is given the starting event to register itself with.
		for(Command command : commands)
			command.register(e);
	}

	@Subscribe
	public void serverStopping(FMLServerStoppingEvent e)
	{
		// Writes the managers back to disk; changes made after this call are not saved.
		Server.save();
	}
}
