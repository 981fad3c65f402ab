/*
 * Each test writes the chosen managers as serialized files into an emptied slash directory and
 * then starts a Host that loads them. It drives the server by sending console lines and waiting on
 * regex matches in the output. The settings tests call Ui from the test thread itself, because the
 * windows are opened by the host after /slash and do not block this thread. Where no console line
 * reaches a state, tests use reflection and Host helpers on host classes. The After method
 * disposes every window and stops the host, so no test sees another's leftovers.
 */
package slash.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static slash.gui.Ui.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.minecraft.launchwrapper.Launch;

import org.junit.After;
import org.junit.Test;

import slash.Host;
import slash.elements.entities.Player;
import slash.elements.permission.nodes.TextNode;
import slash.io.EasySerialize;
import slash.io.serializable.Price;
import slash.io.serializable.SerializeHelper;
import slash.util.GeneralSettingManager;
import slash.util.GroupManager;
import slash.util.PlayerManager;

/**
 * Bounty, death, logged in, the login module and the settings and permission windows from their
 * start: verbs on the start command's input, its printed output, and the settings windows driven
 * by Ui.
 */
public class JobsTest {
	/**
	 * stop() skips a null host, and the login test sets this to null after stopping the host
	 * itself.
	 */
	private Host h;

	@After
	public void stop() throws Exception {
		for (Window w : Window.getWindows())
			w.dispose();
		if (h != null)
			h.stop();
	}

	/** Starts on saved data holding only the given managers (saved under their class name). */
	private void start(EasySerialize... managers) throws Exception {
		// Only the given managers exist after this. Each file name is the class's simple name with
		// its first letter lowered, so GeneralSettingManager is written to
		// generalSettingManager.dat.
		clear(new File("slash"));
		new File("slash").mkdirs();
		for (EasySerialize m : managers) {
			String name = m.getClass().getSimpleName();
			Files.write(Paths.get("slash", Character.toLowerCase(name.charAt(0)) + name.substring(1) + ".dat"), SerializeHelper.serialize(m));
		}
		// The host starts only after the files exist, so it loads them at start.
		h = Host.start(false);
	}

	private static void clear(File f) {
		// listFiles returns null for a plain file or a missing path, which ends the recursion.
		// Children are deleted before their directory, because a non-empty directory cannot be
		// deleted.
		File[] children = f.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
			clear(children[i]);
		f.delete();
	}

	/**
	 * Returns the matched output so callers can inspect what the host printed.
	 */
	private String say(String line, String regex) throws Exception {
		h.send(line);
		return h.await(regex);
	}

	private void join(String... names) throws Exception {
		// Each join waits for the joined line, so later lines reach a player who is online.
		for (String name : names)
			say("join " + name, "\\[Server\\] " + name + " joined");
	}

	private static PlayerManager players(Player player) {
		PlayerManager manager = new PlayerManager();
		manager.players.put(player.name, player);
		return manager;
	}

	private static Price bounty(String name, int amount) {
		Price price = new Price();
		price.nodes.add(new TextNode(name));
		price.amount = amount;
		return price;
	}

	@Test
	public void bountyPaysForKilledMobsAndPlayers() throws Exception {
		GeneralSettingManager settings = new GeneralSettingManager();
		// Bo is a player, so the list pays for players as well as mobs. The two bounties add up to
		// 20 + 100 = 120, which /money checks.
		settings.bounty.list.add(bounty("Zombie", 20));
		settings.bounty.list.add(bounty("Bo", 100));
		start(settings);
		join("Alex", "Bo");
		h.send("spawn Zombie 3 64 3");
		say("Alex kill Zombie", "\\[Alex\\] You killed a Zombie and earned \\$20 as bounty\\.");
		say("Alex kill Bo", "\\[Alex\\] You killed a Bo and earned \\$100 as bounty\\.");
		say("/money Alex", "\\[Server\\] Alex has \\$120");
	}

	@Test
	public void deathIsKeptForBackAndDropsTheItems() throws Exception {
		Player alex = new Player("Alex");
		// deathBack keeps the death spot for /back, and a drop chance of 1 makes the held item
		// drop on death.
		alex.setting.deathBack = true;
		alex.setting.dropChanceOnDeath = 1d;
		start(players(alex));
		join("Alex");
		h.send("Alex hold 264");
		h.send("Alex goto 450 70 -650");
		h.send("Alex die");
		// whereis reports coarse coordinates: after death Alex is around (0,0), and the death spot
		// at 450,-650 shows as (400,-600).
		say("/whereis Alex", "Alex is around \\(0,0\\)");
		say("Alex /back", "\\[Alex\\] You have been teleported\\.");
		say("/whereis Alex", "Alex is around \\(400,-600\\)");
		// The item dropped at death, so /sell finds an empty hand.
		say("Alex /sell", "\\[Alex\\] you need to hold the item in your hands\\.");
	}

	@Test
	public void loggedInRefusesSubCharactersAndDoubleEntitiesAndResendsTheSelection() throws Exception {
		GeneralSettingManager settings = new GeneralSettingManager();
		settings.allowSub = false;
		start(settings);
		join("Alex");
		h.send("Alex /select");
		// After /select, two left clicks mark the corners of the area.
		h.send("Alex left 0 64 0");
		say("Alex left 2 66 2", "\\[Alex\\] Area Selected\\.");
		say("join Alex", "\\[Alex\\] double entity detected, kicking all entities\\.");
		h.await("\\[Alex\\] double entity detected");
		// the client comes back without the box (once drawn); the server sends it again at login
		say("frame", "Frame rendered");
		// The Graphics class lives in the host's class loader, so its static field is cleared
		// through Launch.classLoader. The next frame can only draw the box again if the server
		// sends the selection after the rejoin.
		Launch.classLoader.findClass("slash.gui.graphics.Graphics").getField("selectedArea").set(null, null);
		join("Alex");
		// The first line matched must be a draw, not the end of the frame.
		assertTrue(say("frame", "draw mode|Frame rendered").startsWith("draw mode 1, 24 vertices"));
		// a rejoin is remote: the next remote player shares its loopback address
		say("join Bo", "\\[Bo\\] Sub-Characters are not allowed on this server\\.");
	}

	@Test(timeout = 60000)
	public void loginModuleRegistersThePasswordAndKicksAWrongOne() throws Exception {
		GeneralSettingManager settings = new GeneralSettingManager();
		settings.useLogin = true;
		GroupManager groups = new GroupManager();
		groups.getOrCreateGroup("Players").motd.add("Hello player");
		start(settings, groups);
		// The first secret registers the password, wrong is refused, and secret then logs in
		// again. After each success Alex leaves, so the next join asks for the password again.
		for (String password : new String[] { "secret", "wrong", "secret" }) {
			h.send("join Alex");
			Window w = window("Enter password");
			type(w, 0, password);
			close(w, "OK");
			if (password.equals("wrong")) {
				h.await("\\[Alex\\] This name was registered and you don't have the correct password\\.");
			} else {
				h.await("\\[Server\\] Alex joined");
				h.await("\\[Alex\\] Hello player");
				say("leave Alex", "Alex left");
			}
		}
		// a password that Alex's connection sends for Bo, who is at the dialog, counts for Alex alone
		h.send("join Alex");
		Window alex = window("Enter password");
		type(alex, 0, "secret");
		close(alex, "OK");
		h.await("\\[Server\\] Alex joined");
		h.send("join Bo");
		Window bo = window("Enter password");
		// The static client field is pointed at Alex's player while the PasswordPacket carrying
		// Bo's name is sent, and then restored. The packet therefore goes out over Alex's
		// connection.
		Field client = Host.type("cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper").getDeclaredField("client");
		client.setAccessible(true);
		Object boClient = client.get(null);
		client.set(null, Host.player("Alex"));
		Host.call(Host.type("slash.mod.SlashModContainer").getField("channel").get(null), "sendToServer",
				Host.type("slash.network.packet.server.PasswordPacket").getConstructor(String.class).newInstance("Bo\nforged"));
		client.set(null, boClient);
		// This later command is answered first, so the output is checked only after the packet has
		// been handled.
		say("/money Alex", "Alex has");
		assertFalse(h.output().contains("Bo joined"));
		type(bo, 0, "mine");
		close(bo, "OK");
		h.await("\\[Server\\] Bo joined");
		// the password is kept only as a salted hash
		h.stop();
		// Set to null so the After method does not stop the host a second time.
		h = null;
		// ISO_8859_1 maps each byte to one character, so the plain password would show up in the
		// string if it were stored as text.
		assertFalse(new String(Files.readAllBytes(Paths.get("slash/playerManager.dat")), StandardCharsets.ISO_8859_1).contains("secret"));
	}

	@Test(timeout = 60000)
	@SuppressWarnings("unchecked")
	public void loginModuleBringsAPlayerSavedInAnUnloadedDimensionToTheOverworld() throws Exception {
		GeneralSettingManager settings = new GeneralSettingManager();
		settings.useLogin = true;
		start(settings);
		Object manager = Host.configurationManager();
		// The configuration manager keeps player data in a private map named saved, keyed by name.
		// The test puts Alex's entry there before Alex joins.
		Field saved = manager.getClass().getDeclaredField("saved");
		saved.setAccessible(true);
		Object data = Host.type("net.minecraft.nbt.NBTTagCompound").newInstance();
		// The new compound's Dimension entry is given 7, the value this test stands for an
		// unloaded dimension.
		Host.call(data, "func_74768_a", "Dimension", 7);
		((Map<String, Object>) saved.get(manager)).put("Alex", data);
		h.send("join Alex");
		Window w = window("Enter password");
		type(w, 0, "secret");
		close(w, "OK");
		h.await("\\[Server\\] Alex joined");
		// After login Alex is found near the spawn point, not in dimension 7.
		say("/whereis Alex", "Alex is around \\(0,0\\)");
	}

	private static void closeWindow(final Window w) {
		// The WINDOW_CLOSING event goes through the window's own closing handling, for windows
		// closed here without a button.
		edt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
	}

	/** Selects the entry of the n-th combo box whose text is given (the window's classes are the host's). */
	private static void choose(Window w, int n, String item) {
		// Matching by toString needs no access to the item classes. invokeLater is used instead of
		// edt because a choice such as cooldown opens a modal dialog, which would block
		// invokeAndWait.
		final JComboBox<?> box = find(w, JComboBox.class, n);
		for (int i = 0; i < box.getItemCount(); i++)
			if (box.getItemAt(i).toString().equals(item)) {
				final int index = i;
				SwingUtilities.invokeLater(() -> box.setSelectedIndex(index));
				return;
			}
		throw new AssertionError("no " + item);
	}

	private static void open(Window w, String name) {
		final JList<?> list = find(w, JList.class, 0);
		// false means the list is not scrolled to the selected entry.
		edt(() -> list.setSelectedValue(name, false));
		click(w, "Open");
	}

	@Test(timeout = 60000)
	public void localSettingsWindowsEditPlayersGroupsAndSettings() throws Exception {
		// No managers are written, so the host starts on an empty slash directory.
		start();
		h.send("/slash");
		Window menu = window("Slash");
		click(menu, "Players");
		Window players = window("Player Selection");
		click(players, "Create");
		Window create = window("Create player profile");
		type(create, 0, "Alex");
		close(create, "Create");
		open(players, "Alex");
		Window alex = window("Alex");
		// Field 0 of the player window is the money, which is read back as 55 from the saved file.
		type(alex, 0, "55");
		click(alex, "Common Settings");
		Window common = window("Common Settings");
		click(common, "Teleport without requesting");
		// Reopening Common Settings must show 29 again, proving Done kept it.
		type(common, 2, "29");
		close(common, "Done");
		click(alex, "Common Settings");
		common = window("Common Settings");
		assertEquals("29", find(common, JTextField.class, 2).getText());
		close(common, "Done");
		closeWindow(alex);
		click(menu, "Groups");
		Window groups = window("Group Selection");
		click(groups, "Create");
		enterText("Vips");
		open(groups, "Vips");
		Window vips = window("Vips");
		click(vips, "Add");
		enterText("Alex");
		click(vips, "MotD");
		// The Java string holds a backslash and an n. Welcome and VIP later arrive as separate
		// lines, so the MotD is split there.
		enterText("Welcome\\nVIP");
		closeWindow(vips);
		click(menu, "General Setting");
		Window general = window("General Settings");
		// Field 1 of General Settings names Vips, and Bo, as a new player, later gets its MotD.
		type(general, 1, "Vips");
		click(general, "Mod Check");
		Window mods = window("Mod Check");
		click(mods, "Is Whitelist");
		click(mods, "Add");
		enterText("Forge");
		close(mods, "OK");
		close(general, "OK");
		// Force Save writes the files and confirms with a message box, after which they can be
		// read back.
		click(menu, "Force Save");
		dismissMessage();
		PlayerManager saved = (PlayerManager) SerializeHelper.deserialize(Files.readAllBytes(Paths.get("slash/playerManager.dat")));
		assertEquals(55, (int) saved.players.get("Alex").money);
		assertTrue(((GeneralSettingManager) SerializeHelper.deserialize(Files.readAllBytes(Paths.get("slash/generalSettingManager.dat")))).isWhiteList);
		join("Alex");
		h.await("\\[Alex\\] Welcome");
		h.await("\\[Alex\\] VIP");
		say("/money Alex", "\\[Server\\] Alex has \\$55");
		say("Alex /warphere Alex", "\\[Alex\\] Teleported");
		// a new player joins the default group
		join("Bo");
		h.await("\\[Bo\\] Welcome");
	}

	/** Picks a node of this kind in the next node picker, with its text for a text node. */
	private static void node(String kind, String text) {
		// With a null text nothing is answered after Edit.
		Window w = window("New Permission Node");
		choose(w, 0, kind);
		click(w, "Edit");
		if (text != null)
			enterText(text);
		close(w, "OK");
	}

	/** Adds a permission of this type to the list: its editor (titled so) opens. */
	private static Window add(Window permissions, String type, String title) {
		// edt returns only after the events already queued have run.
		edt(() -> {}); // the last editor's chain of dialogs has closed
		click(permissions, "Add");
		// The type picker is titled new permission. Create opens the editor whose title the caller
		// passes in.
		Window w = window("new permission");
		choose(w, 0, type);
		click(w, "Create");
		return window(title);
	}

	private static Window permissionsOfAlex() {
		Window menu = window("Slash");
		click(menu, "Players");
		open(window("Player Selection"), "Alex");
		click(window("Alex"), "Edit Permission");
		return window("Permissions");
	}

	@Test(timeout = 60000)
	public void permissionEditorMakesPermissionsThatDecideCommandsItemsAndActions() throws Exception {
		start();
		join("Alex");
		h.send("/slash");
		Window permissions = permissionsOfAlex();
		Window money = add(permissions, "Command_Permission", "Command Permission");
		click(money, "Add");
		node("TEXT_NODE", "money");
		click(money, "Add");
		node("MULTIUNSPECIFIC_NODE", null);
		choose(money, 0, "allow");
		close(money, "Ok");
		Window item = add(permissions, "Item_Permission", "Item Permission");
		click(item, "Edit ID");
		node("TEXT_NODE", "264");
		choose(item, 0, "PICKUP_ITEM");
		choose(item, 1, "deny");
		close(item, "OK");
		Window special = add(permissions, "Special_Permission", "Special Permission");
		choose(special, 0, "ATTACK_MOB");
		click(special, "Add");
		node("TEXT_NODE", "Zombie");
		choose(special, 1, "deny");
		close(special, "Ok");
		Window home = add(permissions, "Command_Permission", "Command Permission");
		click(home, "Add");
		node("TEXT_NODE", "home");
		// This choice opens a cooldown dialog before the editor can be closed.
		choose(home, 0, "cooldown");
		Window cooldown = window("Create a cooldown");
		type(cooldown, 0, "1");
		type(cooldown, 1, "0");
		close(cooldown, "OK");
		close(home, "Ok");
		closeWindow(permissions);
		say("Alex /money Alex", "\\[Alex\\] Alex has \\$0");
		say("Alex pickup 264", "\\[Alex\\] Permission was denied for PICKUP_ITEM: 264 0");
		Thread.sleep(1100);
		h.send("spawn Zombie 3 64 3");
		say("Alex hit Zombie", "\\[Alex\\] Permission was denied for ATTACK_MOB: Zombie");
		// The first /home runs, and the second, sent within the cooldown, is told to wait.
		say("Alex /home", "\\[Alex\\] You are homeless\\.");
		say("Alex /home", "\\[Alex\\] You have to wait");
		// edit the first to deny, remove the second
		permissions = permissionsOfAlex();
		JList<?> list = find(permissions, JList.class, 0);
		// Rows follow the order the permissions were added: row 0 is the money permission and row
		// 1 is the item permission.
		edt(() -> list.setSelectedIndex(0));
		click(permissions, "Edit");
		money = window("Command Permission");
		choose(money, 0, "deny");
		close(money, "Ok");
		edt(() -> list.setSelectedIndex(1));
		click(permissions, "Remove");
		closeWindow(permissions);
		h.send("/op Alex");
		// Alex is an op, and /money is still denied after the edit.
		say("Alex /money Alex", "\\[Alex\\] You do not have permission");
		h.send("Alex pickup 264");
		// Once the item permission is removed, the pickup goes through. /sell then rejects the
		// item itself instead of asking Alex to hold one.
		say("Alex /sell", "\\[Alex\\] this item can not be sold\\.");
	}
}
