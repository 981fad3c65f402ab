/*
 * Drives the permission features end to end on a live host: claimed areas, command entries with a
 * cooldown, item entries that stop pickup and crafting, and the choice of a /buy price. Each test
 * builds players and settings in memory. start then empties the slash folder, serializes up to two
 * managers into it and starts the host. After that, players are driven by text commands and the
 * expected chat lines are awaited.
 */
package slash.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

import slash.Host;
import slash.elements.entities.Player;
import slash.elements.permission.CommandPermission;
import slash.elements.permission.Cooldown;
import slash.elements.permission.ItemPermission;
import slash.elements.permission.enums.EnumAction;
import slash.elements.permission.interfaces.IPermission;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.elements.permission.nodes.MultiUnspecificNode;
import slash.elements.permission.nodes.TextNode;
import slash.io.DataFile;
import slash.io.EasySerialize;
import slash.io.serializable.Price;
import slash.io.serializable.SerializeHelper;
import slash.util.GeneralSettingManager;
import slash.util.PlayerManager;

/**
 * The permission jobs from their start, with the permissions set in the saved data.
 */
public class PermissionJobsTest
{
	/**
	 * Takes every remaining argument, so a text node followed by ANY also covers the 0 after item
	 * 264.
	 */
	private static final MultiUnspecificNode	ANY	= MultiUnspecificNode.instance;

	/**
	 * Nodes are appended in order, one per argument, and the object comes back as P so callers can
	 * still set an action or cooldown.
	 */
	private static <P extends IPermission> P perm(P permission, int result, IPermissionNode... nodes)
	{
		permission.getNodes().addAll(Arrays.asList(nodes));
		permission.setResult(result);
		return permission;
	}

	private static ItemPermission item(EnumAction action, String id)
	{
		ItemPermission permission = perm(new ItemPermission(), -1, new TextNode(id), ANY);
		permission.setAction(action);
		return permission;
	}

	/**
	 * Clears ./slash/ and saves the given managers into it.
	 */
	private static Host start(String name, EasySerialize manager, String name2, EasySerialize manager2) throws Exception
	{
		// listFiles gives null when the folder does not exist, which ends the loop at once;
		// clearing keeps data saved by earlier tests from being loaded.
		File[] old = new File("slash").listFiles();
		for (int i = 0; old != null && i < old.length; i++)
		{
			old[i].delete();
		}
		for (Object[] saved : new Object[][] { { name, manager }, { name2, manager2 } })
		{
			// A null name leaves that slot unused.
			if (saved[0] == null) continue;
			DataFile file = new DataFile("", (String) saved[0], ".dat");
			file.create();
			file.getOutputStream().write(SerializeHelper.serialize((EasySerialize) saved[1]));
			file.close();
		}
		return Host.start(false);
	}

	private static PlayerManager players(Player... list)
	{
		PlayerManager manager = new PlayerManager();
		for (Player player : list)
		{
			manager.players.put(player.name, player);
		}
		return manager;
	}

	@Test
	public void claimedAreaIsProtected() throws Exception
	{
		Player owner = new Player("Owner");
		owner.setting.claimLimit = 100000;
		owner.permissions.add(perm(new CommandPermission(), 1, new TextNode("claim"), ANY));
		Host h = start("playerManager", players(owner), null, null);
		h.send("join Owner");
		h.send("join Stranger");
		h.send("join Friend");
		h.send("Owner /select");
		// The two clicks after /select set corners (0,60,0) and (10,70,10); the block 5 64 5 used
		// below lies between them.
		h.send("Owner left 0 60 0");
		h.send("Owner left 10 70 10");
		h.await("\\[Owner\\] Area Selected");
		h.send("Owner /claim base");
		h.await("\\[Owner\\] you have claimed <base>");
		h.send("Stranger left 5 64 5");
		h.await("\\[Stranger\\] Permission was denied for LEFT_CLICK_BLOCK");
		h.send("Friend hold 264");
		h.send("Friend right 5 64 5");
		// Either action may be the one reported, so both names are accepted.
		h.await("\\[Friend\\] Permission was denied for (RIGHT_CLICK_BLOCK|USE_ITEM)");
		Thread.sleep(1100);
		h.send("spawn Zombie 5 64 5");
		h.send("Stranger hit Zombie");
		h.await("\\[Stranger\\] Permission was denied for ATTACK_MOB: Zombie");
		h.send("Owner left 5 64 5");
		h.send("Owner /share base Friend");
		h.await("\\[Owner\\] shared\\.");
		h.send("Friend right 5 64 5");
		h.send("Friend /unshare base Friend");
		h.await("You are not the owner of base");
		// the owner and, while shared, the friend act freely
		assertFalse(h.output().contains("[Owner] Permission"));
		// Friend's only message so far is the denial from before sharing; the click made while
		// shared added none.
		assertEquals(1, h.output().split("\\[Friend\\] Permission").length - 1);
		h.send("Owner /unshare base Friend");
		h.await("\\[Owner\\] unshared\\.");
		h.send("Friend right 5 64 5");
		h.await("\\[Friend\\] Permission was denied for (RIGHT_CLICK_BLOCK|USE_ITEM)");
		h.stop();
	}

	@Test
	public void commandsFollowTheirPermissions() throws Exception
	{
		Player alex = new Player("Alex");
		alex.permissions.add(perm(new CommandPermission(), -1, new TextNode("sethome")));
		// Result 1 lets /claim through to its own handler, which then asks for a selection because
		// none was made.
		alex.permissions.add(perm(new CommandPermission(), 1, new TextNode("claim"), ANY));
		CommandPermission home = perm(new CommandPermission(), 2, new TextNode("home"));
		home.setCooldown(new Cooldown(60000));
		alex.permissions.add(home);
		Host h = start("playerManager", players(alex), null, null);
		h.send("join Alex");
		h.send("Alex /sethome");
		h.await("\\[Alex\\] You do not have permission to use this command");
		// claim is op-only
		h.send("Alex /claim base");
		h.await("\\[Alex\\] You need to select an area first");
		h.send("Alex /home");
		h.await("\\[Alex\\] You are homeless\\.");
		h.send("Alex /home");
		// Some milliseconds pass between the two calls, so the wait of just under 60000 ms may
		// show as 1 min 0 sec or as 0 min 59 sec.
		h.await("\\[Alex\\] You have to wait (0 min 59|1 min 0) sec before doing this again\\.");
		h.stop();
	}

	@Test
	public void deniedItemsAreNotPickedUpNorCrafted() throws Exception
	{
		Player alex = new Player("Alex");
		alex.permissions.add(item(EnumAction.PICKUP_ITEM, "264"));
		alex.permissions.add(item(EnumAction.CRAFT_ITEM, "5"));
		Host h = start("playerManager", players(alex), null, null);
		h.send("join Alex");
		h.send("Alex pickup 264");
		h.await("\\[Alex\\] Permission was denied for PICKUP_ITEM: 264 0");
		Thread.sleep(1100);
		h.send("Alex pickup 265");
		h.send("Alex hold 17");
		h.send("Alex slot 36");
		h.send("Alex slot 1");
		// These clicks while holding 17 are expected to craft item 5, which the CRAFT_ITEM entry
		// stops.
		h.send("Alex slot 0");
		h.await("\\[Alex\\] Permission was denied for CRAFT_ITEM: 5 0");
		assertFalse(h.output().contains("PICKUP_ITEM: 265"));
		h.stop();
	}

	@Test
	public void buyTakesTheMostSpecificPrice() throws Exception
	{
		GeneralSettingManager settings = new GeneralSettingManager();
		int[] amounts = { 100, 5, 3 };
		// The prices grow more specific in turn: any item at 100, item 1 with any further argument
		// at 5, item 1 with 0 at 3.
		IPermissionNode[][] nodes = { { ANY }, { new TextNode("1"), ANY }, { new TextNode("1"), new TextNode("0") } };
		for (int i = 0; i < amounts.length; i++)
		{
			Price price = new Price();
			price.amount = amounts[i];
			price.nodes.addAll(Arrays.asList(nodes[i]));
			settings.buy.list.add(price);
		}
		Player alex = new Player("Alex");
		// Seven covers two items at 3 (6) but not at 5 (10) or at 100, so /buy 1 0 2 succeeds only
		// if the most specific price is taken.
		alex.money = 7;
		Host h = start("playerManager", players(alex), "generalSettingManager", settings);
		h.send("join Alex");
		h.send("Alex /buy 1 0 2");
		h.await("\\[Alex\\] Purchase success\\.");
		h.stop();
	}
}
