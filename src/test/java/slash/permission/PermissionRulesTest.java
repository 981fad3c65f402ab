/*
 * Tests the permission rules directly, without a host. It covers how argument lists match node
 * lists and which price a PriceList picks. It also covers which of own, group and claimed-area
 * entries decides a result, how a claim's access list and a group's overruleClaimedArea change an
 * area denial, and how cooldowns count. It checks that singleton nodes stay singletons after
 * serialization. setUp gives Server fresh player, group and claim managers before each test, with
 * one claim, home, owned by Owner and Alex in builders; results read -1 for a denial, 0 where
 * nothing decides and the entry's value otherwise.
 */
package slash.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.util.IChatComponent;

import org.junit.Before;
import org.junit.Test;

import slash.chat.ChatStyles;
import slash.elements.entities.Player;
import slash.elements.geomatric.Area;
import slash.elements.geomatric.ClaimedArea;
import slash.elements.geomatric.Location;
import slash.elements.permission.CommandPermission;
import slash.elements.permission.Cooldown;
import slash.elements.permission.ItemPermission;
import slash.elements.permission.SpecialPermission;
import slash.elements.permission.enums.EnumAction;
import slash.elements.permission.interfaces.IPermission;
import slash.elements.permission.interfaces.IPermissionNode;
import slash.elements.permission.nodes.CollectionNode;
import slash.elements.permission.nodes.MultiOverrideNode;
import slash.elements.permission.nodes.MultiUnspecificNode;
import slash.elements.permission.nodes.NumricRangeNode;
import slash.elements.permission.nodes.OverrideNode;
import slash.elements.permission.nodes.TextNode;
import slash.elements.permission.nodes.UnspecificNode;
import slash.elements.geomatric.GeomatryManager;
import slash.io.serializable.Price;
import slash.io.serializable.PriceList;
import slash.io.serializable.SerializeHelper;
import slash.util.CoolDownManager;
import slash.util.GroupManager;
import slash.util.PermissionManager;
import slash.util.PlayerManager;
import slash.util.Server;

/**
 * Matching and precedence of permissions, without the host.
 */
public class PermissionRulesTest
{
	private PermissionManager	manager	= new PermissionManager();
	/**
	 * Inside the area built in setUp: 5 lies in 0..10 on the first two coordinates and 64 in
	 * 0..255 on the third.
	 */
	private Location			inside	= new Location(5, 5, 64, 0);
	private ClaimedArea			area;

	@Before
	public void setUp()
	{
		// Server's managers are static, so each test replaces them; otherwise claims, groups and
		// area entries set in one test would change the results of the next.
		Server.playerManager = new PlayerManager();
		Server.groupManager = new GroupManager();
		Server.geomatryManager = new GeomatryManager();
		area = new ClaimedArea(new Area(new Location(0, 0, 0, 0), new Location(10, 10, 255, 0)), "home", "Owner");
		Server.geomatryManager.addClaimedArea(area);
		// Alex is in builders, so entries given to that group apply to Alex.
		Server.groupManager.getOrCreateGroup("builders").list.add("Alex");
	}

	private static ArrayList<String> args(String... args)
	{
		return new ArrayList<String>(Arrays.asList(args));
	}

	private static <P extends IPermission> P perm(P permission, int result, IPermissionNode... nodes)
	{
		permission.getNodes().addAll(Arrays.asList(nodes));
		permission.setResult(result);
		return permission;
	}

	private static SpecialPermission special(EnumAction action, int result, IPermissionNode... nodes)
	{
		SpecialPermission permission = perm(new SpecialPermission(), result, nodes);
		permission.setAction(action);
		return permission;
	}

	private static Price price(int amount, IPermissionNode... nodes)
	{
		Price price = new Price();
		price.amount = amount;
		price.nodes.addAll(Arrays.asList(nodes));
		return price;
	}

	private static NumricRangeNode range(double min, double max)
	{
		NumricRangeNode node = new NumricRangeNode();
		node.min = min;
		node.max = max;
		return node;
	}

	/**
	 * match gives null when the arguments do not fit the nodes and a non-null value when they do.
	 */
	private boolean matches(List<String> args, IPermissionNode... nodes)
	{
		return PermissionManager.match(Arrays.asList(nodes), args) != null;
	}

	@Test
	public void eachNodeKindAndEndsMatch()
	{
		CollectionNode collection = new CollectionNode();
		collection.list.add("1");
		collection.list.add("4");
		assertTrue(matches(args("buy"), new TextNode("buy")));
		// Text nodes compare case-sensitively.
		assertTrue(!matches(args("Buy"), new TextNode("buy")));
		assertTrue(matches(args("4"), collection) && !matches(args("2"), collection));
		// A range includes its bounds, so 3 fits 1..3; 3.1 does not, and text that is no number
		// never fits.
		assertTrue(matches(args("2.5"), range(1, 3)) && matches(args("3"), range(1, 3)));
		assertTrue(!matches(args("3.1"), range(1, 3)) && !matches(args("two"), range(1, 3)));
		assertTrue(matches(args("x"), UnspecificNode.instance) && matches(args("x"), OverrideNode.instance));
		// every argument needs its node, and no node may be left over, unless a node ends the match
		assertTrue(!matches(args("buy", "1"), new TextNode("buy")));
		assertTrue(!matches(args("buy"), new TextNode("buy"), UnspecificNode.instance));
		// A single UnspecificNode takes exactly one argument, so none or two left for it fail,
		// while MultiUnspecificNode takes any number.
		assertTrue(!matches(args("buy", "1", "2"), new TextNode("buy"), UnspecificNode.instance));
		assertTrue(matches(args("buy", "1", "2"), new TextNode("buy"), MultiUnspecificNode.instance));
		// MultiOverrideNode on its own covers the whole list, the text argument included.
		assertTrue(matches(args("buy", "1", "2"), MultiOverrideNode.instance));
	}

	@Test
	public void mostSpecificPriceWins()
	{
		PriceList list = new PriceList();
		Price any = price(1, MultiUnspecificNode.instance);
		Price ranged = price(2, range(0, 300), UnspecificNode.instance);
		Price text = price(3, new TextNode("264"), UnspecificNode.instance);
		Price both = price(4, new TextNode("264"), new TextNode("0"));
		list.list.addAll(Arrays.asList(any, ranged, text, both));
		// With 264 and 0 all four entries match, and two text nodes outrank one text node, a range
		// and the catch-all, so both wins.
		assertSame(both, list.getPrice("264", "0"));
		// With 3 as second argument both no longer fits, and a text node outranks the range.
		assertSame(text, list.getPrice("264", "3"));
		// 5 misses the text node but lies in 0..300, so the range beats the catch-all.
		assertSame(ranged, list.getPrice("5", "0"));
		// 999 lies beyond 300, which leaves only the catch-all.
		assertSame(any, list.getPrice("999", "0"));
		// a collection ties with a range: the first stays
		CollectionNode collection = new CollectionNode();
		collection.list.add("5");
		list.list.add(price(5, collection, UnspecificNode.instance));
		assertSame(ranged, list.getPrice("5", "0"));
		Price override = price(6, OverrideNode.instance, UnspecificNode.instance);
		list.list.add(override);
		// An OverrideNode outranks everything, even the two text nodes of both.
		assertSame(override, list.getPrice("264", "0"));
	}

	@Test
	public void tiesBetweenSources()
	{
		Player alex = new Player("Alex");
		Server.groupManager.getGroup("builders").permissionList.add(special(EnumAction.LEFT_CLICK_BLOCK, 1, MultiUnspecificNode.instance));
		// The builders entry gives 1 for LEFT_CLICK_BLOCK with any arguments; RIGHT_CLICK_BLOCK
		// has no entry anywhere and gives 0.
		assertEquals(1, manager.getPermissionResult(alex, inside, EnumAction.LEFT_CLICK_BLOCK, args("1", "0")));
		assertEquals(0, manager.getPermissionResult(alex, inside, EnumAction.RIGHT_CLICK_BLOCK, args("1", "0")));
		// own beats its groups
		alex.permissions.add(special(EnumAction.LEFT_CLICK_BLOCK, -1, MultiUnspecificNode.instance));
		// This overload takes no location, so only Alex's own and group entries are weighed.
		assertEquals(-1, manager.getPermissionResult(alex, EnumAction.LEFT_CLICK_BLOCK, args("1", "0")));
		// an area's entry beats a global one, its group entry beats everyone's
		Server.geomatryManager.setLeftClickPermission(area, "everyone", MultiUnspecificNode.instance, 2);
		// An everyone entry of 2 in the area overrides Alex's own global -1.
		assertEquals(2, manager.getPermissionResult(alex, inside, EnumAction.LEFT_CLICK_BLOCK, args("1", "0")));
		Server.geomatryManager.setLeftClickPermission(area, "builders", MultiUnspecificNode.instance, -1);
		assertEquals(-1, manager.getPermissionResult(alex, inside, EnumAction.LEFT_CLICK_BLOCK, args("1", "0")));
		// An entry naming Alex in the area beats the builders entry, giving 1.
		Server.geomatryManager.setLeftClickPermission(area, "Alex", MultiUnspecificNode.instance, 1);
		assertEquals(1, manager.getPermissionResult(alex, inside, EnumAction.LEFT_CLICK_BLOCK, args("1", "0")));
		// outside the area, and without a location, only the global entries count
		assertEquals(-1, manager.getPermissionResult(alex, new Location(20, 5, 64, 0), EnumAction.LEFT_CLICK_BLOCK, args("1", "0")));
		// a more specific global entry beats a less specific area entry
		alex.permissions.add(special(EnumAction.LEFT_CLICK_BLOCK, -1, new TextNode("1"), UnspecificNode.instance));
		// The new own entry, text 1 then one argument, is more specific than the area's catch-all
		// entries, so -1 wins even inside.
		assertEquals(-1, manager.getPermissionResult(alex, inside, EnumAction.LEFT_CLICK_BLOCK, args("1", "0")));
	}

	@Test
	public void areaAccessAgainstAreaDenial()
	{
		// Claim's defaults
		Server.geomatryManager.setPermissions(area, "everyone", MultiUnspecificNode.instance, -1);
		// The owner's access list holds LEFT_CLICK_BLOCK and ACCESS_ITEM, and the test expects
		// this to lift the everyone denial for swinging and using items as well.
		area.access.put("Owner", new LinkedList<EnumAction>(Arrays.asList(EnumAction.LEFT_CLICK_BLOCK, EnumAction.ACCESS_ITEM)));
		Player alex = new Player("Alex");
		Player owner = new Player("Owner");
		for (EnumAction action : Arrays.asList(EnumAction.SWING_ITEM, EnumAction.USE_ITEM, EnumAction.LEFT_CLICK_BLOCK))
		{
			assertEquals(-1, manager.getPermissionResult(alex, inside, action, args("264", "0")));
			// The owner gets 0: the area's denial does not reach these actions.
			assertEquals(0, manager.getPermissionResult(owner, inside, action, args("264", "0")));
		}
		// ATTACK_MOB is not covered by the owner's access, so the everyone -1 reaches the owner
		// too.
		assertEquals(-1, manager.getPermissionResult(owner, inside, EnumAction.ATTACK_MOB, args("Zombie")));
		// Without a location the area's -1 does not apply.
		assertEquals(0, manager.getPermissionResult(alex, EnumAction.PICKUP_ITEM, args("264", "0")));
		// globally ACCESS_ITEM is only the container action
		ItemPermission item = perm(new ItemPermission(), -1, MultiUnspecificNode.instance);
		item.setAction(EnumAction.ACCESS_ITEM);
		alex.permissions.add(item);
		assertEquals(0, manager.getPermissionResult(alex, EnumAction.CRAFT_ITEM, args("264", "0")));
		assertEquals(-1, manager.getPermissionResult(alex, EnumAction.ACCESS_ITEM, args("264", "0")));
		// With overruleClaimedArea on Alex's group, the area's everyone -1 no longer reaches Alex,
		// so ATTACK_MOB inside gives 0.
		Server.groupManager.getGroup("builders").setting.overruleClaimedArea = true;
		assertEquals(0, manager.getPermissionResult(alex, inside, EnumAction.ATTACK_MOB, args("Zombie")));
	}

	@Test
	public void cooldownExpiresAndTellsTimeLeft()
	{
		Cooldown cd = new Cooldown(1000);
		// Times in ms are passed in; the use at 5000 is allowed (0) and starts a 1000 ms wait for
		// Alex only.
		assertEquals(0, CoolDownManager.use("Alex", cd, 5000));
		// At 5400, 5000 + 1000 - 5400 = 600 ms remain; Bob has his own count and is not held.
		assertEquals(600, CoolDownManager.use("Alex", cd, 5400));
		assertEquals(0, CoolDownManager.use("Bob", cd, 5400));
		// At 6000 the wait has just run out, so 0 again.
		assertEquals(0, CoolDownManager.use("Alex", cd, 6000));
		// cooldowns of a group are waited for together
		Cooldown a = new Cooldown(1000);
		Cooldown b = new Cooldown(3000);
		a.cooldownGroup = b.cooldownGroup = "tp";
		assertEquals(0, CoolDownManager.use("Alex", a, 0));
		// b is counted from a's use at 0 with b's own 3000 ms: 0 + 3000 - 500 = 2500.
		assertEquals(2500, CoolDownManager.use("Alex", b, 500));

		final List<IChatComponent> told = new ArrayList<IChatComponent>();
		// The subclass collects the chat sent to Alex instead of delivering it, so the cooldown
		// message can be inspected.
		Player alex = new Player("Alex")
		{
			@Override
			public void sendText(IChatComponent chat)
			{
				told.add(chat);
			}
		};
		CommandPermission home = perm(new CommandPermission(), 2, new TextNode("home"));
		home.setCooldown(new Cooldown(90000));
		alex.permissions.add(home);
		// The first call returns the entry's result 2 and starts the cooldown without a message.
		assertEquals(2, manager.getPermissionResult(alex, EnumAction.USE_COMMAND, args("home")));
		assertTrue(told.isEmpty());
		// The second call falls within 90000 ms, so the result becomes -1 and Alex is told the
		// wait, shown as 1 min 30 sec.
		assertEquals(-1, manager.getPermissionResult(alex, EnumAction.USE_COMMAND, args("home")));
		assertEquals("You have to wait 1 min 30 sec before doing this again.", told.get(0).func_150260_c());
		assertSame(ChatStyles.COOLDOWN, told.get(0).func_150256_b());
	}

	@Test
	public void singletonsSurviveSaving()
	{
		CommandPermission permission = perm(new CommandPermission(), -1, new TextNode("home"), MultiUnspecificNode.instance);
		CommandPermission loaded = (CommandPermission) SerializeHelper.deserialize(SerializeHelper.serialize(permission));
		// The loaded node must be the very singleton, not an equal copy.
		assertSame(MultiUnspecificNode.instance, loaded.nodes.get(1));
		assertEquals("home", ((TextNode) loaded.nodes.get(0)).text);
		// The loaded list still matches home with any further argument, but not sethome.
		assertNotNull(PermissionManager.match(loaded.nodes, args("home", "x")));
		assertNull(PermissionManager.match(loaded.nodes, args("sethome")));
	}
}
