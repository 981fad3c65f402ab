/*
 * Covers the settings traffic between clients and the server. A player's /slash opens windows
 * flagged as remote whose edits reach the server, a player denied slash gets nothing, and /select
 * makes the next frame draw a box. The last two tests call UpdateSettingHandler and
 * RequestSettingHandler directly, with a MessageContext built around a player from Host.online.
 * They then compare the static managers on Server with what was sent or answered, position by
 * position in NAMES order.
 */
package slash.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static slash.gui.Ui.*;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JList;

import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;

import org.junit.After;
import org.junit.Test;

import slash.Host;
import slash.elements.permission.CommandPermission;
import slash.elements.permission.nodes.TextNode;
import slash.elements.geomatric.Area;
import slash.elements.geomatric.ClaimedArea;
import slash.elements.geomatric.GeomatryManager;
import slash.elements.geomatric.Location;
import slash.io.EasySerialize;
import slash.io.serializable.SerializeHelper;
import slash.network.handler.server.RequestSettingHandler;
import slash.network.handler.server.UpdateSettingHandler;
import slash.network.packet.client.SettingPacket;
import slash.network.packet.server.RequestSettingPacket;
import slash.network.packet.server.UpdateSettingPacket;
import slash.util.GeneralSettingManager;
import slash.util.GroupManager;
import slash.util.LanguageManager;
import slash.util.PlayerManager;
import slash.util.Server;

public class NetworkTest {
	/**
	 * The order matches managers(), so the arrays compare entry by entry.
	 */
	private static final String[] NAMES = {"generalSettingManager", "geomatryManager", "groupManager", "playerManager", "translator"};

	@After
	public void disposeWindows() throws Exception {
		for (Window w : Window.getWindows())
			w.dispose();
		Host.install(null);
	}

	private static boolean remote(Window w) throws Exception {
		// getDeclaredField reads only fields declared by the window's own runtime class.
		Field f = w.getClass().getDeclaredField("isRemote");
		f.setAccessible(true);
		return f.getBoolean(w);
	}

	private static void closeWindow(Window w) {
		edt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
	}

	@Test(timeout = 60000)
	public void remoteSlashOpensTheRemoteMenuWhoseWindowsEditTheServer() throws Exception {
		Host h = Host.start();
		h.send("join Alex");
		h.send("join Bob");
		// Bob sends /slash, not the console, so the windows open flagged as remote.
		h.send("Bob /slash");
		Window menu = window("Slash");
		assertTrue(remote(menu));
		click(menu, "Players");
		Window players = window("Player Selection");
		assertTrue(remote(players));
		JList<?> list = find(players, JList.class, 0);
		edt(() -> list.setSelectedValue("Alex", false));
		click(players, "Open");
		Window alex = window("Alex");
		type(alex, 0, "77");
		closeWindow(alex);
		closeWindow(players);
		click(menu, "Groups");
		assertTrue(remote(window("Group Selection")));
		click(menu, "General Setting");
		Window settings = window("General Settings");
		// Field 2 of General Settings is whereIsAccrucy, which the saved file must then hold as 7.
		type(settings, 2, "7");
		close(settings, "OK");
		click(menu, "Force Save");
		dismissMessage();
		h.send("/money Alex");
		h.await("Alex has \\$77");
		EasySerialize saved = SerializeHelper.deserialize(Files.readAllBytes(Paths.get("slash/generalSettingManager.dat")));
		assertEquals(7, (int) ((GeneralSettingManager) saved).whereIsAccrucy);
		h.stop();
	}

	/** Starts on a fresh ./slash/ that holds this saved manager. */
	private static Host start(String name, EasySerialize saved) throws Exception {
		// The first start and stop leave a slash directory for Files.write. The file is then
		// written before the host that loads it starts.
		Host.start().stop();
		Files.write(Paths.get("slash", name + ".dat"), SerializeHelper.serialize(saved));
		return Host.start(false);
	}

	@Test(timeout = 60000)
	public void remoteEditAreaOpensTheAreaAndDoneStoresItOnTheServer() throws Exception {
		GeomatryManager areas = new GeomatryManager();
		areas.addClaimedArea(new ClaimedArea(new Area(new Location(0, 0, 64, 0), new Location(2, 2, 66, 0)), "yard", "Alex"));
		Host h = start("geomatryManager", areas);
		h.send("join Alex");
		h.send("/op Alex");
		h.send("Alex /editarea yard");
		Window frame = window("yard");
		assertTrue(remote(frame));
		click(frame, "Add");
		enterText("guests");
		close(frame, "Done");
		// The console's /editarea opens the yard window again, and it must list guests from the
		// server.
		h.send("/editarea yard");
		assertEquals("guests", find(window("yard"), JList.class, 0).getModel().getElementAt(0));
		h.stop();
	}

	@Test(timeout = 60000)
	public void aPlayerDeniedSlashNeitherGetsNorChangesTheSettings() throws Exception {
		GroupManager groups = new GroupManager();
		CommandPermission deny = new CommandPermission();
		deny.getNodes().add(new TextNode("slash"));
		// A result of -1 makes this a deny on the slash command for the Guests group.
		deny.setResult(-1);
		groups.getOrCreateGroup("Guests").getPermissions().add(deny);
		Host h = start("groupManager", groups);
		h.send("join Alex");
		h.send("join Bob");
		h.send("Bob /slash");
		// The menu and settings window open before Bob is moved into Guests, so they are already
		// showing when the deny takes effect.
		Window menu = window("Slash");
		click(menu, "General Setting");
		Window settings = window("General Settings");
		h.send("/setgroup Bob Guests");
		h.await("Group set");
		// OK is pressed after the deny, and the saved file must not get the 7.
		type(settings, 2, "7");
		close(settings, "OK");
		// Asks for the player list after the deny, and no Player Selection window may show.
		click(menu, "Players");
		edt(() -> {});
		// both messages are handled before the next console line, and any answer before the frame
		h.send("Bob /slash");
		h.await("\\[Bob\\] You do not have permission");
		h.send("frame");
		h.await("Frame rendered");
		for (Window w : Window.getWindows())
			assertFalse(w.isShowing() && "Player Selection".equals(((Frame) w).getTitle()));
		h.stop();
		EasySerialize saved = SerializeHelper.deserialize(Files.readAllBytes(Paths.get("slash/generalSettingManager.dat")));
		assertFalse(7 == ((GeneralSettingManager) saved).whereIsAccrucy);
	}

	@Test(timeout = 60000)
	public void selectAndTwoClicksMakeFrameDrawTheBoxUntilSelectClearsIt() throws Exception {
		// Two left clicks after /select give an area, so the first matched line of the next frame
		// must be a draw.
		Host h = Host.start();
		h.send("join Alex");
		h.send("Alex /select");
		h.send("Alex left 0 64 0");
		h.send("Alex left 2 66 2");
		h.send("frame");
		assertTrue(h.await("draw mode|Frame rendered").startsWith("draw mode 1, 24 vertices"));
		// The frame is awaited to its end before the next /select is sent.
		h.await("Frame rendered");
		h.send("Alex /select");
		h.send("frame");
		// A second /select clears the area, so the frame reports no draw.
		assertEquals("Frame rendered", h.await("draw mode|Frame rendered"));
		h.stop();
	}

	private static Object[] managers() {
		return new Object[] {Server.generalSettingManager, Server.geomatryManager, Server.groupManager, Server.playerManager, Server.translator};
	}

	/** A message from the player of that name, online on a host server that isn't started. */
	private static MessageContext from(String name, boolean op) throws Exception {
		EntityPlayerMP player = Host.online(name);
		// op true is the case the area test treats as an operator.
		if (op)
			player.field_71133_b.func_71203_ab().func_152605_a(player.func_146103_bH());
		// No server is started, so the handler is built from the player and its server alone.
		// Side.SERVER makes the player the sender of the message.
		return new MessageContext(new NetHandlerPlayServer(player.field_71133_b, null, player), Side.SERVER);
	}

	@Test
	public void updateSettingReplacesTheNamedManagerOrStoresTheAreaForAnOp() throws Exception {
		MessageContext alex = from("Alex", true);
		Object[] sent = {new GeneralSettingManager(), new GeomatryManager(), new GroupManager(), new PlayerManager(), new LanguageManager()};
		for (int i = 0; i < NAMES.length; i++)
			new UpdateSettingHandler().onMessage(new UpdateSettingPacket(NAMES[i], (EasySerialize) sent[i]), alex);
		new UpdateSettingHandler().onMessage(new UpdateSettingPacket("other", new PlayerManager()), alex);
		assertArrayEquals(sent, managers());
		ClaimedArea area = new ClaimedArea(null, "yard", "Alex");
		// Alex is an op, so this ClaimArea update stores the very area object under its name.
		new UpdateSettingHandler().onMessage(new UpdateSettingPacket("ClaimArea", area), alex);
		assertSame(area, Server.geomatryManager.claimedAreas.get("yard"));
		// /editarea needs an op
		new UpdateSettingHandler().onMessage(new UpdateSettingPacket("ClaimArea", new ClaimedArea(null, "yard", "Bo")), from("Bo", false));
		assertSame(area, Server.geomatryManager.claimedAreas.get("yard"));
	}

	@Test
	public void requestSettingAnswersTheNamedManagerOrSaves() throws Exception {
		MessageContext alex = from("Alex", false);
		RequestSettingHandler handler = new RequestSettingHandler();
		Object[] answers = new Object[NAMES.length];
		for (int i = 0; i < NAMES.length; i++)
			answers[i] = ((SettingPacket) handler.onMessage(new RequestSettingPacket(NAMES[i]), alex)).obj;
		assertArrayEquals(managers(), answers);
		File saved = new File("slash/translator.dat");
		// Deleting the file first shows that the save request writes it again, while returning no
		// answer.
		saved.delete();
		assertNull(handler.onMessage(new RequestSettingPacket("save"), alex));
		assertTrue(saved.exists());
		// An unknown name also gives no answer.
		assertNull(handler.onMessage(new RequestSettingPacket("other"), alex));
	}
}
