package slash;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.launchwrapper.Launch;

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

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}
}
