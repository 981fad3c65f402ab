// Stand-in for the host (launchwrapper): a child-first class loader running classes through the registered transformers.
package net.minecraft.launchwrapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchClassLoader extends URLClassLoader {
	private static final String[] PARENT_FIRST = {"java.", "javax.", "sun.", "jdk.", "org.w3c.", "org.xml.", "net.minecraft.launchwrapper.",
			"com.google.", "io.netty.", "scala.tools.asm.", "org.junit.", "junit.", "org.hamcrest."};
	private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();
	private final Map<String, Class<?>> cache = new HashMap<String, Class<?>>();

	public LaunchClassLoader(URL[] sources) {
		super(sources, LaunchClassLoader.class.getClassLoader());
	}

	public void registerTransformer(String className) {
		try {
			// A transformer that cannot be made throws here, while launchwrapper's loader logs the
			// error and carries on without it.
			transformers.add((IClassTransformer) loadClass(className).newInstance());
		} catch (Exception e) {
			throw new RuntimeException("cannot register transformer " + className, e);
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		for (String prefix : PARENT_FIRST)
			if (name.startsWith(prefix))
				return getParent().loadClass(name);
		return findClass(name);
	}

	@Override
	public synchronized Class<?> findClass(String name) throws ClassNotFoundException {
		Class<?> c = cache.get(name);
		if (c != null)
			return c;
		byte[] bytes;
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null)
				throw new ClassNotFoundException(name);
			bytes = readAll(in);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
		for (IClassTransformer t : transformers)
			bytes = t.transform(name, name, bytes);
		c = defineClass(name, bytes, 0, bytes.length);
		cache.put(name, c);
		return c;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}
}
