// Stand-in for the host (FML): sets up the coremod, its transformers and its container, then starts the server.
package cpw.mods.fml.common;

import java.io.File;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import com.google.common.eventbus.EventBus;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.IFMLLoadingPlugin;
import net.minecraft.launchwrapper.Launch;

public class Loader {
	public static void run(File coremod, String pluginClass, Reader in) throws Exception {
		IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) Class.forName(pluginClass, true, Launch.classLoader).newInstance();
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("runtimeDeobfuscationEnabled", false);
		data.put("coremodLocation", coremod);
		data.put("mcLocation", new File("."));
		plugin.injectData(data);
		if (plugin.getASMTransformerClass() != null)
			for (String transformer : plugin.getASMTransformerClass())
				Launch.classLoader.registerTransformer(transformer);
		DummyModContainer container = (DummyModContainer) Class.forName(plugin.getModContainerClass(), true, Launch.classLoader).newInstance();
		EventBus bus = new EventBus();
		// The answer is ignored and the events below still reach this bus, unlike FML, which
		// leaves a container inactive when it answers false.
		container.registerBus(bus, new LoadController());
		FMLCommonHandler.instance().modBus = bus;
		bus.post(new FMLPreInitializationEvent());
		bus.post(new FMLInitializationEvent());
		Class.forName("net.minecraft.server.MinecraftServer", true, Launch.classLoader).getMethod("startServer", Reader.class).invoke(null, in);
	}
}
