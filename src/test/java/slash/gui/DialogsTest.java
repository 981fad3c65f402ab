/*
 * Tests the mod's Swing dialogs one at a time. Ui.drive starts a background thread that answers
 * each window by its title, while the test thread blocks in the dialog's modal constructor or
 * setVisible call. When that call returns, check rethrows any failure from the driver, and the
 * test inspects what the dialog produced. The spawn limit test instead starts a Host and reaches
 * the dialogs through /slash, then checks the effect through console output. pick and pickTextNode
 * combine Ui calls that several tests reuse.
 */
package slash.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static slash.gui.Ui.*;

import java.awt.Window;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JList;

import org.junit.Test;

import slash.Host;
import slash.elements.permission.SpecialPermission;
import slash.elements.permission.enums.EnumAction;
import slash.elements.permission.enums.EnumPermissionNodeType;
import slash.elements.permission.nodes.CollectionNode;
import slash.elements.permission.nodes.NumricRangeNode;
import slash.gui.dialogs.CreatePlayerProfileDialog;
import slash.gui.dialogs.EditBountyListDialog;
import slash.gui.dialogs.EditCollectionNodeDialog;
import slash.gui.dialogs.EditNumricRangeNodeDialog;
import slash.gui.dialogs.EditPriceListDialog;
import slash.gui.dialogs.EditSpecialPermissionDialog;
import slash.gui.dialogs.EnterTextDialog;
import slash.gui.dialogs.EntityLimitListDialog;
import slash.gui.frames.PlayerSelectionFrame;
import slash.io.serializable.PriceList;
import slash.util.PlayerManager;

public class DialogsTest {

	/**
	 * Selects a row of the first JList in w, found depth first, through invokeAndWait so the Swing
	 * model changes on the event thread.
	 */
	private static void pick(Window w, int index) {
		JList list = find(w, JList.class, 0);
		edt(() -> list.setSelectedIndex(index));
	}

	/** Picks a text node in the next node picker. */
	private static void pickTextNode(String text) {
		// Choosing TEXT_NODE before Edit makes Edit open an EnterTextDialog for enterText to
		// answer. close waits until the picker is gone, so the next window lookup cannot find this
		// one again.
		Window w = window("New Permission Node");
		JComboBox box = find(w, JComboBox.class, 0);
		edt(() -> box.setSelectedItem(EnumPermissionNodeType.TEXT_NODE));
		click(w, "Edit");
		enterText(text);
		close(w, "OK");
	}

	@Test(timeout = 60000)
	public void spawnLimitSetInTheSettingsWindowsRefusesTheNextSpawn() throws Throwable {
		Host h = Host.start();
		h.send("/slash");
		Window menu = window("Slash");
		click(menu, "General Setting");
		Window general = window("General Settings");
		click(general, "Spawn Limit");
		Window limits = window("Spawn Limit");
		click(limits, "Add");
		// The first prompt takes the entity name and the second its limit. With a limit of 1 the
		// second Zombie spawn must be refused, so killall reports exactly 1.
		enterText("Zombie");
		enterText("1");
		close(limits, "OK");
		close(general, "OK");
		edt(menu::dispose);
		h.send("spawn Zombie 0 64 0");
		h.send("spawn Zombie 1 64 0");
		h.send("/killall Zombie");
		h.await("\\[Server\\] killed 1 Zombie");
		h.stop();
	}

	@Test(timeout = 30000)
	public void enterTextGivesTextOrNullOnCancel() throws Throwable {
		// drive has to start before the constructor, because the constructor blocks until the
		// driver clicks OK.
		drive(() -> enterText("hello"));
		assertEquals("hello", new EnterTextDialog("").text);
		// Cancel leaves text null even though the dialog opens with x as its initial value.
		drive(() -> close(window("Enter text"), "Cancel"));
		assertNull(new EnterTextDialog("x").text);
		check();
	}

	@Test(timeout = 30000)
	public void playerProfileRefusesEmptyAndDuplicateNames() throws Throwable {
		PlayerManager manager = new PlayerManager();
		PlayerSelectionFrame frame = new PlayerSelectionFrame(manager);
		CreatePlayerProfileDialog dialog = new CreatePlayerProfileDialog(frame);
		// Create with an empty field must raise a message box. Only after it is dismissed does
		// typing Alex let Create close the dialog.
		drive(() -> {
			Window w = window("Create player profile");
			click(w, "Create");
			dismissMessage();
			type(w, 0, "Alex");
			close(w, "Create");
		});
		// The dialog is modal, so setVisible blocks until the driver closes it. That lets the same
		// dialog run a second round.
		dialog.setVisible(true);
		// A second Alex must be refused as a duplicate. Cancel then closes the dialog without
		// adding anything.
		drive(() -> {
			Window w = window("Create player profile");
			type(w, 0, "Alex");
			click(w, "Create");
			dismissMessage();
			close(w, "Cancel");
		});
		dialog.setVisible(true);
		check();
		// Both the manager and the frame's list hold the one profile.
		assertEquals("[Alex]", manager.players.keySet().toString());
		assertEquals("Alex", find(frame, JList.class, 0).getModel().getElementAt(0));
	}

	@Test(timeout = 30000)
	public void specialPermissionTakesActionNodesAndResult() throws Throwable {
		drive(() -> {
			Window w = window("Special Permission");
			JComboBox action = find(w, JComboBox.class, 0);
			JComboBox result = find(w, JComboBox.class, 1);
			edt(() -> action.setSelectedItem(EnumAction.ATTACK_MOB));
			// Result index 0 is the choice that getResult later reports as -1.
			edt(() -> result.setSelectedIndex(0));
			click(w, "Add");
			pickTextNode("Zombie");
			close(w, "Ok");
		});
		SpecialPermission p = new EditSpecialPermissionDialog(null).getPermission();
		check();
		assertEquals(EnumAction.ATTACK_MOB, p.getAction());
		assertEquals("[Zombie]", p.getNodes().toString());
		assertEquals(-1, p.getResult());
	}

	@Test(timeout = 30000)
	public void collectionNodeAddsValuesOnceAndCancelKeepsTheOld() throws Throwable {
		drive(() -> {
			Window w = window("Collection Node");
			// The repeated a and the empty string test duplicate and empty input. No message box
			// is dismissed here, yet the list ends as [a, b], so both inputs are dropped silently.
			for (String value : new String[] { "a", "b", "a", "" }) {
				click(w, "Add");
				enterText(value);
			}
			close(w, "OK");
		});
		assertEquals(Arrays.asList("a", "b"), new EditCollectionNodeDialog(null).node.list);
		CollectionNode old = new CollectionNode();
		old.list.add("x");
		drive(() -> {
			Window w = window("Collection Node");
			click(w, "Add");
			enterText("y");
			close(w, "Cancel");
		});
		// Cancel gives a null node, and the node passed in keeps only x.
		assertNull(new EditCollectionNodeDialog(old).node);
		check();
		assertEquals(Arrays.asList("x"), old.list);
	}

	@Test(timeout = 30000)
	public void numricRangeRefusesLettersAndKeepsTheNode() throws Throwable {
		NumricRangeNode old = new NumricRangeNode();
		drive(() -> {
			Window w = window("Numeric Range Node");
			// Letters are refused with a message box, and the driver then fills both fields with
			// numbers.
			type(w, 0, "one");
			click(w, "OK");
			dismissMessage();
			type(w, 0, "1");
			type(w, 1, "5.5");
			close(w, "OK");
		});
		// assertSame shows that min and max are written into the node passed in, not into a new
		// one.
		assertSame(old, new EditNumricRangeNodeDialog(old).node);
		check();
		assertEquals(1, old.min, 0);
		assertEquals(5.5, old.max, 0);
	}

	@Test(timeout = 30000)
	public void priceListAddsAndEditsPricesThatBuyFinds() throws Throwable {
		PriceList prices = new PriceList();
		drive(() -> {
			Window w = window("Prices");
			// five is refused after the amount prompt, so that round adds nothing and only the
			// round with 5 adds a price.
			for (String amount : new String[] { "five", "5" }) {
				click(w, "Add");
				pickTextNode("3");
				// A second node picker follows the text node picker, and it is accepted unchanged.
				close(window("New Permission Node"), "OK");
				enterText(amount);
				if (amount.equals("five")) dismissMessage();
			}
			// Edit on row 0 reopens both pickers and then the amount prompt, and only the amount
			// changes, to 7.
			pick(w, 0);
			click(w, "Edit");
			close(window("New Permission Node"), "OK");
			close(window("New Permission Node"), "OK");
			enterText("7");
			close(w, "OK");
		});
		new EditPriceListDialog(prices);
		check();
		// A single entry shows that the refused amount was never stored and that Edit replaced the
		// price instead of appending one.
		assertEquals(1, prices.list.size());
		assertEquals(7, (int) prices.getPrice("3", "12").amount);
	}

	@Test(timeout = 30000)
	public void bountyListAddsAndRemovesThroughTheBountyDialog() throws Throwable {
		PriceList bounty = new PriceList();
		drive(() -> {
			Window w = window("Bounty");
			for (String name : new String[] { "Creeper", "Spider" }) {
				click(w, "Add");
				// Each bounty is entered in a window titled bounty, with the name in field 0 and
				// the amount in field 1.
				Window b = window("bounty");
				type(b, 0, name);
				type(b, 1, "15");
				close(b, "OK");
			}
			// Removing row 0 leaves only Spider, which follows from the rows being in the order
			// they were added.
			pick(w, 0);
			click(w, "Remove");
			close(w, "OK");
		});
		new EditBountyListDialog(bounty);
		check();
		assertEquals(1, bounty.list.size());
		assertEquals(15, (int) bounty.getPrice("Spider").amount);
	}

	@Test(timeout = 30000)
	public void entityLimitsAreKeptLowerCaseAndRefuseLetters() throws Throwable {
		HashMap<String, Integer> limits = new HashMap<String, Integer>();
		drive(() -> {
			Window w = window("Spawn Limit");
			click(w, "Add");
			enterText("Zombie");
			enterText("three");
			// three is refused after both prompts, with a message box.
			dismissMessage();
			click(w, "Add");
			enterText("Zombie");
			enterText("3");
			pick(w, 0);
			click(w, "Edit");
			// Edit on row 0 asks only for the new limit.
			enterText("4");
			close(w, "OK");
		});
		new EntityLimitListDialog(limits);
		check();
		// The key is stored lower case, and the edit replaced 3 with 4.
		assertEquals("{zombie=4}", limits.toString());
	}
}
