package slash;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.world.WorldServer;

/**
 * Runs the start command in-process (a fresh LaunchClassLoader each time) with System.out captured.
 * await(regex) looks at the lines after the last line it returned.
 */
public class Host {
	private static final PrintStream ORIGINAL = System.out;
	private final List<String> lines = new ArrayList<String>();
	private final ByteArrayOutputStream partial = new ByteArrayOutputStream();
	private final PipedWriter input = new PipedWriter();
	private final Thread thread;
	private int next;

	public static Host start() throws IOException {
		return start(true);
	}

	/** start(false) keeps the saved data of ./slash/ (for restarts). */
	public static Host start(boolean clear) throws IOException {
		if (clear)
			delete(new File("slash"));
		return new Host();
	}

	private Host() throws IOException {
		final PipedReader reader = new PipedReader(input, 1 << 16);
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				ORIGINAL.write(b);
				synchronized (lines) {
					if (b == '\n') {
						lines.add(new String(partial.toByteArray(), StandardCharsets.UTF_8).replace("\r", ""));
						partial.reset();
					} else
						partial.write(b);
				}
			}
		}, true, "UTF-8"));
		thread = new Thread(new Runnable() {
			public void run() {
				try {
					Launch.launch(reader);
				} catch (Exception e) {
					e.printStackTrace(System.out);
				}
			}
		}, "Launch");
		thread.start();
		await("Server ready");
	}

	public void send(String line) throws IOException {
		input.write(line + "\n");
		input.flush();
	}

	public String await(String regex) {
		Pattern p = Pattern.compile(regex);
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			synchronized (lines) {
				for (; next < lines.size(); next++)
					if (p.matcher(lines.get(next)).find())
						return lines.get(next++);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		fail("no line matching " + regex + " in:\n" + output());
		return null;
	}

	public void stop() throws Exception {
		send("stop");
		input.close();
		thread.join(10000);
		System.setOut(ORIGINAL);
	}

	public String output() {
		synchronized (lines) {
			return String.join("\n", lines);
		}
	}

	/** The running host's class of that name. */
	public static Class<?> type(String name) throws ClassNotFoundException {
		return Launch.classLoader.findClass(name);
	}

	/** Calls the public method of that name and number of arguments: on target, or static when target is a Class. */
	public static Object call(Object target, String name, Object... args) throws Exception {
		boolean isStatic = target instanceof Class;
		for (Method m : (isStatic ? (Class<?>) target : target.getClass()).getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length)
				return m.invoke(isStatic ? null : target, args);
		throw new NoSuchMethodException(name);
	}

	/** The running host's configuration manager: its online players and their saved data. */
	public static Object configurationManager() throws Exception {
		return call(call(type("net.minecraft.server.MinecraftServer"), "func_71276_C"), "func_71203_ab");
	}

	/** The running host's player of that name. */
	public static Object player(String name) throws Exception {
		return call(configurationManager(), "func_152612_a", name);
	}

	/** A host server in this class loader, not started, made the one the mod's code finds; null clears it. */
	public static MinecraftServer install(MinecraftServer server) throws Exception {
		Field instance = MinecraftServer.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, server);
		return server;
	}

	/** The player of that name, online on a fresh installed server (see install). */
	public static EntityPlayerMP online(String name) throws Exception {
		MinecraftServer server = install(new MinecraftServer());
		WorldServer world = server.func_71218_a(0);
		EntityPlayerMP player = new EntityPlayerMP(server, world, new GameProfile(UUID.randomUUID(), name), new ItemInWorldManager(world));
		server.func_71203_ab().func_72377_c(player);
		return player;
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}
}
