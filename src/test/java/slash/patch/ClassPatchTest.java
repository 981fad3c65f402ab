/*
 * Checks the class transformer and what a live host reports about patching. A class name the
 * transformer does not handle gets back the very array it passed in. Each host start prints one
 * "Slash patched: " line per patched class: three by default and four with the login module on.
 * The host tests save a manager into the slash folder before starting, then await the chat lines
 * that the mod's checks produce.
 */
package slash.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import slash.Host;
import slash.elements.entities.Player;
import slash.elements.permission.CommandPermission;
import slash.elements.permission.ItemPermission;
import slash.elements.permission.enums.EnumAction;
import slash.elements.permission.nodes.TextNode;
import slash.gui.Ui;
import slash.io.EasySerialize;
import slash.io.serializable.SerializeHelper;
import slash.util.GeneralSettingManager;
import slash.util.PlayerManager;

public class ClassPatchTest {
	private static final String LOGIN_CLASS = "Slash patched: net.minecraft.server.management.ServerConfigurationManager";

	/**
	 * The host is started and stopped once, then the file is written and the host started again,
	 * so the second start finds the saved manager in place.
	 */
	private static Host startWith(String name, EasySerialize manager) throws Exception {
		Host.start().stop();
		Files.write(new File("slash", name + ".dat").toPath(), SerializeHelper.serialize(manager));
		return Host.start(false);
	}

	private static int patched(Host h) {
		// The limit -1 keeps a trailing empty part, so "a Slash patched: X Slash patched: " splits
		// into three parts and counts 2.
		return h.output().split("Slash patched: ", -1).length - 1;
	}

	@Test
	public void otherClassPassesUnchanged() {
		byte[] bytes = {1, 2, 3};
		assertSame(bytes, new ClassTransformer().transform("slash.Other", "slash.Other", bytes));
	}

	@Test
	public void commandAndSlotClickAskTheMod() throws Exception {
		Player alex = new Player("Alex");
		CommandPermission command = new CommandPermission();
		command.nodes.add(new TextNode("home"));
		command.result = -1;
		ItemPermission item = new ItemPermission();
		item.action = EnumAction.ACCESS_ITEM;
		item.nodes.add(new TextNode("264"));
		item.nodes.add(new TextNode("0"));
		item.result = -1;
		alex.permissions.add(command);
		alex.permissions.add(item);
		PlayerManager players = new PlayerManager();
		players.players.put("Alex", alex);
		Host h = startWith("playerManager", players);
		// Only a player manager is saved here, so the login class is expected to stay unpatched.
		assertEquals(3, patched(h));
		assertTrue(!h.output().contains(LOGIN_CLASS));
		h.send("join Alex");
		h.send("Alex /home");
		h.await("^\\[Alex\\] You do not have permission to use this command$");
		h.send("Alex pickup 264");
		h.send("Alex slot 36");
		h.await("^\\[Alex\\] Permission was denied for ACCESS_ITEM: 264 0");
		h.send("Alex /sell");
		h.await("^\\[Alex\\] this item can not be sold");
		h.stop();
	}

	@Test
	public void loginModuleKicksBlackListedMod() throws Throwable {
		GeneralSettingManager settings = new GeneralSettingManager();
		settings.useLogin = true;
		settings.mods.add("BadMod");
		Host h = startWith("generalSettingManager", settings);
		assertEquals(4, patched(h));
		assertTrue(h.output().contains(LOGIN_CLASS));
		Ui.drive(() -> Ui.close(Ui.window("Enter password"), "OK"));
		h.send("join Alex BadMod");
		// BadMod, sent with the join, is on the settings' mods list, so Alex is expected to be
		// refused with that list named.
		h.await("^\\[Alex\\] This server does not allow the following mods: \\[BadMod\\]");
		Ui.check();
		h.stop();
	}
}
