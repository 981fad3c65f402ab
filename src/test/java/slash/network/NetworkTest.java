package slash.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static slash.gui.Ui.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JList;

import org.junit.After;
import org.junit.Test;

import slash.Host;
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
	private static final String[] NAMES = {"generalSettingManager", "geomatryManager", "groupManager", "playerManager", "translator"};

	@After
	public void disposeWindows() {
		for (Window w : Window.getWindows())
			w.dispose();
	}

	private static boolean remote(Window w) throws Exception {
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

	@Test(timeout = 60000)
	public void remoteEditAreaOpensTheAreaAndDoneStoresItOnTheServer() throws Exception {
		GeomatryManager areas = new GeomatryManager();
		areas.addClaimedArea(new ClaimedArea(new Area(new Location(0, 0, 64, 0), new Location(2, 2, 66, 0)), "yard", "Alex"));
		Host.start().stop(); // a fresh ./slash/ to put the claim in
		Files.write(Paths.get("slash/geomatryManager.dat"), SerializeHelper.serialize(areas));
		Host h = Host.start(false);
		h.send("join Alex");
		h.send("/op Alex");
		h.send("Alex /editarea yard");
		Window frame = window("yard");
		assertTrue(remote(frame));
		click(frame, "Add");
		enterText("guests");
		close(frame, "Done");
		h.send("/editarea yard");
		assertEquals("guests", find(window("yard"), JList.class, 0).getModel().getElementAt(0));
		h.stop();
	}

	@Test(timeout = 60000)
	public void selectAndTwoClicksMakeFrameDrawTheBoxUntilSelectClearsIt() throws Exception {
		Host h = Host.start();
		h.send("join Alex");
		h.send("Alex /select");
		h.send("Alex left 0 64 0");
		h.send("Alex left 2 66 2");
		h.send("frame");
		assertTrue(h.await("draw mode|Frame rendered").startsWith("draw mode 1, 24 vertices"));
		h.await("Frame rendered");
		h.send("Alex /select");
		h.send("frame");
		assertEquals("Frame rendered", h.await("draw mode|Frame rendered"));
		h.stop();
	}

	private static Object[] managers() {
		return new Object[] {Server.generalSettingManager, Server.geomatryManager, Server.groupManager, Server.playerManager, Server.translator};
	}

	@Test
	public void updateSettingReplacesTheNamedManagerOrStoresTheArea() {
		Object[] sent = {new GeneralSettingManager(), new GeomatryManager(), new GroupManager(), new PlayerManager(), new LanguageManager()};
		for (int i = 0; i < NAMES.length; i++)
			new UpdateSettingHandler().onMessage(new UpdateSettingPacket(NAMES[i], (EasySerialize) sent[i]), null);
		new UpdateSettingHandler().onMessage(new UpdateSettingPacket("other", new PlayerManager()), null);
		assertArrayEquals(sent, managers());
		ClaimedArea area = new ClaimedArea(null, "yard", "Alex");
		new UpdateSettingHandler().onMessage(new UpdateSettingPacket("ClaimArea", area), null);
		assertSame(area, Server.geomatryManager.claimedAreas.get("yard"));
	}

	@Test
	public void requestSettingAnswersTheNamedManagerOrSaves() {
		RequestSettingHandler handler = new RequestSettingHandler();
		Object[] answers = new Object[NAMES.length];
		for (int i = 0; i < NAMES.length; i++)
			answers[i] = ((SettingPacket) handler.onMessage(new RequestSettingPacket(NAMES[i]), null)).obj;
		assertArrayEquals(managers(), answers);
		File saved = new File("slash/translator.dat");
		saved.delete();
		assertNull(handler.onMessage(new RequestSettingPacket("save"), null));
		assertTrue(saved.exists());
		assertNull(handler.onMessage(new RequestSettingPacket("other"), null));
	}
}
