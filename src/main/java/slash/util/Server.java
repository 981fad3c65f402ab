/*
 * Holds the mod's managers in static fields and reaches the running Minecraft server through them.
 * load replaces each saved manager with the one read from its file, and save writes them back
 * under the same names, so a new manager needs an entry in both. permissionManager holds no data
 * and is neither saved nor loaded.
 */
package slash.util;

import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedList;

import cpw.mods.fml.common.FMLCommonHandler;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.world.WorldServer;

import slash.elements.entities.Player;
import slash.elements.geomatric.GeomatryManager;
import slash.io.DataFile;
import slash.io.EasySerialize;
import slash.io.serializable.SerializeHelper;

/**
 * The mod's managers and its ways to the running server. Each manager is saved to
 * ./slash/NAME.dat under the name of its field.
 */
public class Server
	{
	/**
	 * These start empty and are replaced by load when a server starts; any reference taken to an
	 * earlier instance keeps pointing at that instance.
	 */
	public static PlayerManager			playerManager			= new PlayerManager();
	public static GroupManager			groupManager			= new GroupManager();
	public static GeomatryManager		geomatryManager			= new GeomatryManager();
	public static GeneralSettingManager	generalSettingManager	= new GeneralSettingManager();
	public static PermissionManager		permissionManager		= new PermissionManager();
	public static LanguageManager		translator				= new LanguageManager();
	/**
	 * The language that LanguageManager.translateDefault translates into.
	 */
	public static String				defaultLanguage			= "en_US";
	/**
	 * The mod list of the client that is connecting, captured for LoginHandler, which clears it.
	 */
	public static LinkedList<String>	lastLoggedMods			= null;

	public static MinecraftServer getServer()
		{
		return MinecraftServer.func_71276_C();
		}

	/**
	 * Returns null when the dimension has no world.
	 */
	public static WorldServer getWorld(int dimension)
		{
		return getServer().func_71218_a(dimension);
		}

	public static ServerConfigurationManager getConfigurationManager()
		{
		return getServer().func_71203_ab();
		}

	/**
	 * Both ask FML for the effective side of the current thread, so within one client process the
	 * answer depends on which thread calls.
	 */
	public static boolean isServerThread()
		{
		return FMLCommonHandler.instance().getEffectiveSide().isServer();
		}

	public static boolean isClientSide()
		{
		return FMLCommonHandler.instance().getEffectiveSide().isClient();
		}

	public static void kickPlayer(EntityPlayerMP player, String reason)
		{
		player.field_71135_a.func_147360_c(reason);
		}

	/**
	 * Does nothing when the player is not online.
	 */
	public static void kickPlayer(Player player, String reason)
		{
		EntityPlayerMP entity = player.getEntityPlayerMP();
		if (entity != null)
			{
			kickPlayer(entity, reason);
			}
		}

	public static void save()
		{
		write("playerManager", playerManager);
		write("groupManager", groupManager);
		write("geomatryManager", geomatryManager);
		write("generalSettingManager", generalSettingManager);
		write("translator", translator);
		}

	/**
	 * A missing or unreadable file gives a fresh manager.
	 */
	public static void load()
		{
		playerManager = read("playerManager", new PlayerManager());
		groupManager = read("groupManager", new GroupManager());
		geomatryManager = read("geomatryManager", new GeomatryManager());
		generalSettingManager = read("generalSettingManager", new GeneralSettingManager());
		translator = read("translator", new LanguageManager());
		}

	/**
	 * Serializes before creating the file, so a manager that cannot be serialized is reported and
	 * its file is not touched. An IOException while writing is printed, and the file is still
	 * closed.
	 */
	private static void write(String name, EasySerialize manager)
		{
		DataFile file = new DataFile("", name, ".dat");
		byte[] bytes = SerializeHelper.serialize(manager);
		if (bytes == null)
			{
			System.err.println("Failed to save " + file);
			return;
			}
		file.create();
		try
			{
			file.getOutputStream().write(bytes);
			}
		catch (IOException e)
			{
			e.printStackTrace();
			}
		file.close();
		}

	/**
	 * fresh serves as both the default and the type check. The object read is returned only if it
	 * is an instance of fresh's class. Another type, a null result or an IOException all give
	 * fresh and a "Failed to load" message.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends EasySerialize> T read(String name, T fresh)
		{
		DataFile file = new DataFile("", name, ".dat");
		// A missing file returns fresh without any message.
		if (!file.exists())
			{
			return fresh;
			}
		try
			{
			EasySerialize manager = SerializeHelper.deserialize(Files.readAllBytes(file.getFile().toPath()));
			if (fresh.getClass().isInstance(manager))
				{
				return (T) manager;
				}
			}
		catch (IOException e)
			{
			e.printStackTrace();
			}
		System.err.println("Failed to load " + file);
		return fresh;
		}
	}
