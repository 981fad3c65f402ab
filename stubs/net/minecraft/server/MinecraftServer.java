// Stand-in for the host: the server (worlds, players, commands) on "Server thread", reading console verbs, and the client thread.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.FMLCommonHandler;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.server.management.PlayerProfileCache;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.ChatComponentStyle;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class MinecraftServer implements ICommandSender {
	private static MinecraftServer instance;
	/** Stand-in only: the thread every client-side piece runs on. */
	public static final ExecutorService client = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "Client thread");
		t.setDaemon(true);
		return t;
	});
	/** Stand-in only: server-bound work, run between console lines. */
	public final Queue<Runnable> queue = new ConcurrentLinkedQueue<Runnable>();
	/**
	 * Only these three worlds exist, and func_71218_a gives null for any other id, where Forge's
	 * server first tries to load a registered dimension.
	 */
	public final WorldServer[] field_71305_c = {new WorldServer(0), new WorldServer(-1), new WorldServer(1)};
	private final ServerConfigurationManager configurationManager = new ServerConfigurationManager(this);
	private final ServerCommandManager commandManager = new ServerCommandManager();
	private final PlayerProfileCache profileCache = new PlayerProfileCache();
	private final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
	private String localName;
	private int remotes;

	/** Starts the server on "Server thread" and waits until it has stopped; end of input counts as stop. */
	public static void startServer(Reader in) throws InterruptedException {
		instance = new MinecraftServer();
		final BufferedReader reader = new BufferedReader(in);
		Thread input = new Thread(() -> {
			try {
				for (String line; (line = reader.readLine()) != null;)
					instance.lines.add(line);
			} catch (IOException e) {
				e.printStackTrace();
			}
			instance.lines.add("stop");
		}, "Console input");
		input.setDaemon(true);
		Thread server = new Thread(instance::run, "Server thread");
		server.start();
		input.start();
		server.join();
	}

	private void run() {
		try {
			// Only the starting event is fired, and a failure is printed and then ignored; Forge's
			// server also fires the about-to-start and started events, and a failed start ends it.
			FMLCommonHandler.instance().handleServerStarting(this);
		} catch (RuntimeException e) {
			e.printStackTrace(System.out);
		}
		System.out.println("Server ready");
		while (true) {
			String line = null;
			try {
				// Lines are polled every 50 ms, but no world or entity is ticked, while the game's
				// loop updates every world on each 50 ms tick.
				line = lines.poll(50, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				line = "stop";
			}
			for (Runnable task; (task = queue.poll()) != null;)
				try {
					task.run();
				} catch (RuntimeException e) {
					e.printStackTrace(System.out);
				}
			line = line == null ? "" : line.trim();
			if (line.equals("stop"))
				break;
			try {
				if (!line.isEmpty())
					verb(line, line.split(" +"));
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
			disconnectClosed();
		}
		// Only the stopping event fires here; Forge's server also saves worlds and players and
		// then fires the server-stopped event.
		FMLCommonHandler.instance().handleServerStopping();
		System.out.println("Server stopped");
	}

	/** As the network tick does: players whose connection was closed (kicked, left) are logged out. */
	private void disconnectClosed() {
		Set<EntityPlayerMP> players = new LinkedHashSet<EntityPlayerMP>(configurationManager.field_72404_b);
		for (WorldServer world : field_71305_c)
			for (Entity e : world.field_72996_f)
				if (e instanceof EntityPlayerMP)
					players.add((EntityPlayerMP) e);
		for (EntityPlayerMP player : players)
			if (!player.field_71135_a.field_147371_a.func_150724_d())
				configurationManager.func_72367_e(player);
	}

	private void verb(String line, String[] w) {
		// Only lines starting with a slash reach the command manager; the dedicated server's
		// console runs every line as a command, with or without a slash.
		if (line.startsWith("/")) {
			commandManager.func_71556_a(this, line);
		} else if (w[0].equals("join") && w.length > 1) {
			boolean local = localName == null;
			if (local)
				localName = w[1];
			NetworkManager connection = new NetworkManager(local ? new NetworkManager.LocalAddress()
					: new InetSocketAddress(InetAddress.getLoopbackAddress(), 50000 + ++remotes), Arrays.asList(w).subList(2, w.length));
			UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + w[1]).getBytes(StandardCharsets.UTF_8));
			WorldServer world = func_71218_a(0);
			EntityPlayerMP player = new EntityPlayerMP(this, world, new GameProfile(id, w[1]), new ItemInWorldManager(world));
			ChunkCoordinates spawn = world.func_72861_E();
			player.func_70107_b(spawn.field_71574_a + 0.5, spawn.field_71572_b, spawn.field_71573_c + 0.5);
			configurationManager.func_72355_a(connection, player);
		} else if (w[0].equals("leave") && w.length > 1 && configurationManager.func_152612_a(w[1]) != null) {
			configurationManager.func_152612_a(w[1]).field_71135_a.field_147371_a.func_150718_a();
		} else if (w[0].equals("spawn") && w.length > 4) {
			World world = func_71218_a(w.length > 5 ? Integer.parseInt(w[5]) : 0);
			if (world == null) {
				System.out.println("No dimension " + w[5]);
				return;
			}
			Entity mob = EntityList.func_75620_a(w[1], world);
			mob.func_70107_b(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			world.func_72838_d(mob);
		} else if (w[0].equals("frame")) {
			EntityPlayerMP viewer = localPlayer();
			final double[] at = viewer == null ? new double[3] : new double[] {viewer.field_70165_t, viewer.field_70163_u, viewer.field_70161_v};
			client.execute(() -> {
				RenderManager.field_78725_b = at[0];
				RenderManager.field_78726_c = at[1];
				RenderManager.field_78723_d = at[2];
				MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0));
				System.out.println("Frame rendered");
			});
		} else if (configurationManager.func_152612_a(w[0]) != null && w.length > 1) {
			playerVerb(configurationManager.func_152612_a(w[0]), line.substring(w[0].length()).trim(), w);
		} else {
			System.out.println("Unknown verb: " + line);
		}
	}

	private void playerVerb(EntityPlayerMP player, String rest, String[] w) {
		World world = player.field_70170_p;
		int n = w.length;
		switch (rest.startsWith("/") ? "/" : w[1]) {
		case "/":
			commandManager.func_71556_a(player, rest);
			return;
		case "left":
		case "right":
			int x = Integer.parseInt(w[2]), y = Integer.parseInt(w[3]), z = Integer.parseInt(w[4]);
			boolean left = w[1].equals("left");
			PlayerInteractEvent.Action action = left ? PlayerInteractEvent.Action.LEFT_CLICK_BLOCK : PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK;
			if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(player, action, x, y, z, 1, world)) && left)
				world.func_147465_d(x, y, z, Block.func_149729_e(0), 0, 3);
			return;
		case "hold":
			player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = stack(w[2], n > 3 ? w[3] : "0", n > 4 ? w[4] : "1");
			return;
		case "pickup":
			EntityItem item = new EntityItem(world, player.field_70165_t, player.field_70163_u, player.field_70161_v, stack(w[2], n > 3 ? w[3] : "0", "1"));
			if (world.func_72838_d(item))
				item.func_70100_b_(player);
			return;
		case "hit":
		case "kill":
			Entity target = configurationManager.func_152612_a(w[2]);
			for (Entity e : world.field_72996_f)
				if (target == null && e != player && e.func_70005_c_().equalsIgnoreCase(w[2]))
					target = e;
			if (target == null)
				System.out.println("No target: " + w[2]);
			else
				target.func_70097_a(DamageSource.func_76365_a(player), w[1].equals("kill") ? Float.MAX_VALUE : 4);
			return;
		case "die":
			player.func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE);
			return;
		case "slot":
			player.field_71070_bA.func_75144_a(Integer.parseInt(w[2]), 0, 0, player);
			return;
		case "goto":
			double gx = Double.parseDouble(w[2]), gy = Double.parseDouble(w[3]), gz = Double.parseDouble(w[4]);
			int dimension = n > 5 ? Integer.parseInt(w[5]) : player.field_71093_bK;
			if (func_71218_a(dimension) == null) {
				System.out.println("No dimension " + dimension);
				return;
			}
			if (dimension != player.field_71093_bK) {
				player.func_71027_c(dimension);
			} else {
				// it faces the way it walks (yaw 0 is +z, 90 is -x; pitch -90 is up)
				double dx = gx - player.field_70165_t, dy = gy - player.field_70163_u, dz = gz - player.field_70161_v;
				if (dx != 0 || dz != 0)
					player.field_70177_z = (float) Math.toDegrees(Math.atan2(-dx, dz));
				if (dx != 0 || dy != 0 || dz != 0)
					player.field_70125_A = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
			}
			player.func_70634_a(gx, gy, gz);
			return;
		default:
			System.out.println("Unknown verb: " + w[0] + " " + rest);
		}
	}

	private static ItemStack stack(String id, String damage, String count) {
		Item item = Item.func_150899_d(Integer.parseInt(id));
		if (item == null)
			throw new IllegalArgumentException("unknown item id " + id);
		return new ItemStack(item, Integer.parseInt(count), Integer.parseInt(damage));
	}

	/** Stand-in only: the player of the in-process client (the first to join), when online. */
	public EntityPlayerMP localPlayer() {
		return localName == null ? null : configurationManager.func_152612_a(localName);
	}

	public static MinecraftServer func_71276_C() {
		return instance;
	}

	public WorldServer func_71218_a(int dimension) {
		for (WorldServer world : field_71305_c)
			if (world.field_73011_w.field_76574_g == dimension)
				return world;
		return null;
	}

	public ServerConfigurationManager func_71203_ab() {
		return configurationManager;
	}

	public ServerCommandManager func_71187_D() {
		return commandManager;
	}

	public PlayerProfileCache func_152358_ax() {
		return profileCache;
	}

	public String getServerModName() {
		return "fml,forge";
	}

	public void func_147132_au() {
	}

	public String func_147133_T() {
		return "";
	}

	public String func_70005_c_() {
		return "Server";
	}

	public void func_145747_a(IChatComponent message) {
		// The text goes to standard output with click commands added, whereas the game logs the
		// unformatted text through its logger.
		System.out.println("[Server] " + ChatComponentStyle.line(message));
	}

	public boolean func_70003_b(int level, String command) {
		return true;
	}
}
