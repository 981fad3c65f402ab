/*
 * Starts real hosts and checks through their console output that classes are patched, that
 * commands are registered, and that state saved at stop is loaded by the next start. PATCHED
 * prefixes the line printed for each patched class. Ticking the login box adds the
 * ServerConfigurationManager patch only at the next start, which then asks a joining player for a
 * password.
 */
package slash.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static slash.gui.Ui.*;

import java.awt.Window;

import org.junit.After;
import org.junit.Test;

import slash.Host;

public class StartTest {
	private static final String PATCHED = "Slash patched: net.minecraft.";
	/**
	 * Each name is sent once as a command. Only /nosuch may produce Unknown command, so every
	 * listed command must be registered.
	 */
	private static final String[] COMMANDS = {"back", "buy", "claim", "delwarp", "disclaim", "editarea", "expand", "home", "killall",
			"money", "run", "select", "sell", "setgroup", "sethome", "setwarp", "share", "slash", "unshare", "warp", "warphere", "whereis"};

	@After
	public void disposeWindows() {
		for (Window w : Window.getWindows())
			w.dispose();
	}

	@Test(timeout = 60000)
	public void startPatchesRegistersEveryCommandAndSavesAtStopForTheNextStart() throws Exception {
		Host h = Host.start();
		for (String c : new String[] {"command.CommandHandler", "inventory.Container", "network.NetHandlerPlayServer"})
			assertTrue(c, h.output().contains(PATCHED + c));
		assertFalse(h.output().contains(PATCHED + "server"));
		for (String c : COMMANDS)
			h.send("/" + c);
		h.send("/nosuch");
		h.await("Unknown command");
		assertEquals(1, h.output().split("Unknown command").length - 1);
		h.send("join Alex");
		h.send("/money Alex set 42");
		h.stop();
		// The second start must still give Alex the $42 set before the stop.
		h = Host.start(false);
		assertFalse(h.output().contains(PATCHED + "server"));
		h.send("join Alex");
		h.send("/money Alex");
		h.await("Alex has \\$42");
		h.stop();
	}

	@Test(timeout = 60000)
	public void loginCheckBoxAppliesTheLoginPatchAtTheNextStartAndJoinAsksThePassword() throws Exception {
		Host h = Host.start();
		h.send("/slash");
		click(window("Slash"), "General Setting");
		Window settings = window("General Settings");
		click(settings, "Use Slash login authorization");
		close(settings, "OK");
		h.stop();
		h = Host.start(false);
		assertTrue(h.output().contains(PATCHED + "server.management.ServerConfigurationManager"));
		h.send("join Alex");
		Window password = window("Enter password");
		type(password, 0, "secret");
		close(password, "OK");
		h.await("Alex joined the game");
		h.stop();
	}
}
