// Stand-in for the host (launchwrapper): builds the class loader over the class path, finds the coremod and hands over to FML.
package net.minecraft.launchwrapper;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class Launch {
	public static LaunchClassLoader classLoader;

	public static void main(String[] args) throws Exception {
		// The arguments are ignored, while launchwrapper's Launch parses them for options such as
		// --tweakClass and the game directory.
		launch(new InputStreamReader(System.in, "UTF-8"));
		System.exit(0);
	}

	/** Runs the whole host until the server stops, reading console lines from in. */
	public static void launch(Reader in) throws Exception {
		List<URL> urls = new ArrayList<URL>();
		File coremod = null;
		String plugin = null;
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			File file = new File(entry);
			if (!file.exists())
				continue;
			urls.add(file.toURI().toURL());
			String name = coremod == null ? pluginOf(file) : null;
			if (name != null) {
				coremod = file;
				plugin = name;
			}
		}
		if (coremod == null)
			throw new IllegalStateException("no coremod (FMLCorePlugin manifest attribute) on the class path");
		classLoader = new LaunchClassLoader(urls.toArray(new URL[0]));
		Class.forName("cpw.mods.fml.common.Loader", true, classLoader).getMethod("run", File.class, String.class, Reader.class)
				.invoke(null, coremod, plugin, in);
	}

	private static String pluginOf(File file) throws Exception {
		Manifest manifest = null;
		if (file.isDirectory()) {
			File mf = new File(file, "META-INF/MANIFEST.MF");
			if (mf.isFile())
				try (java.io.FileInputStream in = new java.io.FileInputStream(mf)) {
					manifest = new Manifest(in);
				}
		} else if (file.getName().endsWith(".jar")) {
			try (JarFile jar = new JarFile(file)) {
				manifest = jar.getManifest();
			}
		}
		return manifest == null ? null : manifest.getMainAttributes().getValue("FMLCorePlugin");
	}
}
