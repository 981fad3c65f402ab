/*
 * End-to-end checks of the mod's commands on a host running in-process. Each test writes chosen
 * manager files into ./slash, starts the host on them and joins players. It then sends console
 * lines ("/cmd") and lines beginning with a player's name, which act as that player, as the
 * replies tagged with the name show. Host.await scans only past its last matched line, so replies
 * are awaited in the order they are printed, and lines sent without waiting are passed over by
 * later awaits. The host is stopped after each test so the next one starts fresh.
 */
package slash.core;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

import slash.Host;
import slash.elements.permission.nodes.TextNode;
import slash.elements.permission.nodes.UnspecificNode;
import slash.io.EasySerialize;
import slash.io.serializable.Price;
import slash.io.serializable.SerializeHelper;
import slash.util.GeneralSettingManager;
import slash.util.GroupManager;

/**
 * The player and console commands and saving, through the start command. Whereis rounds to 200 blocks, which
 * tells the spawn (0,0) from the place players go to.
 */
public class CommandsTest {
	/**
	 * Sent after a player's name, this moves the player to x 450, z -650. /whereis shows
	 * (400,-600), rounding each toward zero to a multiple of 200.
	 */
	private static final String FAR = " goto 450 70 -650";
	/**
	 * Set by start, and stays null if a test fails before the host is up.
	 */
	private Host h;

	@After
	public void stop() throws Exception {
		// Only a started host is stopped, and stop also puts System.out back.
		if (h != null)
			h.stop();
	}

	/** Starts on saved data holding only the given managers (name, manager, ...), then joins players. */
	private void start(Object[] saved, String... players) throws Exception {
		// Empties ./slash one subdirectory level deep, so the only saved data is what the loop
		// below writes.
		File dir = new File("slash");
		// Made first so listFiles has a directory to list on a first run.
		dir.mkdirs();
		for (File f : dir.listFiles()) {
			for (File inner : f.isDirectory() ? f.listFiles() : new File[0])
				inner.delete();
			f.delete();
		}
		// saved alternates file name and manager, and each pair becomes <name>.dat holding that
		// manager serialized.
		for (int i = 0; i < saved.length; i += 2)
			Files.write(new File(dir, saved[i] + ".dat").toPath(), SerializeHelper.serialize((EasySerialize) saved[i + 1]));
		// false keeps the files just written, which start(true) would delete.
		h = Host.start(false);
		join(players);
	}

	private void start(String... players) throws Exception {
		start(new Object[0], players);
	}

	private void join(String... players) throws Exception {
		for (String name : players) {
			h.send("join " + name);
			// Waiting for each join keeps later commands from reaching a player not yet online.
			h.await("\\[Server\\] " + name + " joined");
		}
	}

	private String say(String line, String regex) throws Exception {
		h.send(line);
		// The matched line is answered so callers can read links out of it.
		return h.await(regex);
	}

	/** The command a clickable text in the line runs. */
	private static String run(String line) {
		// Takes the first "(/run ...)" in the line and answers the command inside the parentheses.
		// A line without one makes group throw IllegalStateException.
		Matcher m = Pattern.compile("\\((/run [^)]+)\\)").matcher(line);
		m.find();
		return m.group(1);
	}

	private void select(String name, String corner1, String corner2) throws Exception {
		say(name + " /select", "\\[" + name + "\\] please click on two blocks");
		// Only the reply to the second corner's click is awaited.
		h.send(name + " left " + corner1);
		say(name + " left " + corner2, "\\[" + name + "\\] Area Selected\\.");
	}

	/** Groups: Players with the claim limit, Direct (Cy) teleporting without requests, Fighters in combat for a minute. */
	private static Object[] groups(int claimLimit) {
		GroupManager groups = new GroupManager();
		// groups(0) leaves no room for claims, and tests that claim pass 100.
		groups.getOrCreateGroup("Players").setting.claimLimit = claimLimit;
		groups.getOrCreateGroup("Direct").setting.teleportWithoutRequesting = true;
		groups.getOrCreateGroup("Direct").list.add("Cy");
		groups.getOrCreateGroup("Fighters").setting.combatStatusLength = 60;
		// start writes this as slash/groupManager.dat.
		return new Object[] { "groupManager", groups };
	}

	/** Diamonds (264, any damage value) cost 10 and sell for 4. */
	private static Object[] prices() {
		GeneralSettingManager settings = new GeneralSettingManager();
		settings.buy.list.add(price(10));
		settings.sell.list.add(price(4));
		// start writes this as slash/generalSettingManager.dat.
		return new Object[] { "generalSettingManager", settings };
	}

	private static Price price(int amount) {
		Price price = new Price();
		price.nodes.add(new TextNode("264"));
		price.nodes.add(UnspecificNode.instance);
		price.amount = amount;
		return price;
	}

	@Test
	public void homeAndSetHome() throws Exception {
		start("Alex");
		say("Alex /home", "\\[Alex\\] You are homeless\\.");
		say("Alex /sethome", "\\[Alex\\] Home set\\.");
		h.send("Alex" + FAR);
		// The home was set at the join point, so /home from FAR brings Alex back to (0,0).
		say("Alex /home", "\\[Alex\\] Welcome home");
		say("/whereis Alex", "\\[Server\\] Alex is around \\(0,0\\)\\.");
	}

	@Test
	public void back() throws Exception {
		start("Alex");
		h.send("Alex" + FAR);
		// Two numbers warp to coordinates, and FAR becomes the place /back returns to, shown as
		// (400,-600).
		say("Alex /warp 10 20", "\\[Alex\\] You have been teleported\\.");
		say("Alex /back", "\\[Alex\\] You have been teleported\\.");
		say("/whereis Alex", "Alex is around \\(400,-600\\)");
	}

	@Test
	public void hitPutsBothPlayersInCombat() throws Exception {
		start(groups(0), "Alex", "Bo");
		h.send("/setgroup Bo Fighters");
		h.send("Alex hit Bo");
		// Only Bo is in Fighters, so after one hit only Bo is kept from teleporting. The combat
		// time follows each player's own group.
		say("Bo /warp 10 20", "\\[Bo\\] You can't teleport while in combat");
		say("Alex /warp 10 20", "\\[Alex\\] You have been teleported\\.");
		h.send("/setgroup Alex Fighters");
		h.send("Alex hit Bo");
		// Once Alex is in Fighters too, the same hit also holds Alex.
		say("Alex /warp 10 20", "\\[Alex\\] You can't teleport while in combat");
	}

	@Test
	public void setWarpAndDelWarp() throws Exception {
		start("Alex");
		say("Alex /setwarp spot", "\\[Alex\\] warp point set");
		// Duplicate names are refused, with private and public ("all") warps checked separately.
		say("Alex /setwarp spot", "\\[Alex\\] this warp point already exist\\.");
		say("Alex /setwarp pub all", "\\[Alex\\] public warp point set");
		say("Alex /setwarp pub all", "\\[Alex\\] this public warp point already exist\\.");
		say("Alex /delwarp spot", "\\[Alex\\] Warp point \\[spot\\].* has been deleted\\.");
		// A second /delwarp of the same name finds nothing.
		say("Alex /delwarp spot", "\\[Alex\\] Slash can't find warp point named: spot");
		say("Alex /delwarp pub all", "\\[Alex\\] Public warp point \\[pub\\].* has been deleted\\.");
		say("Alex /delwarp pub all", "\\[Alex\\] Slash can't find public warp point named: pub");
		say("Alex /setwarp", "\\[Alex\\] the number of arguments");
	}

	@Test
	public void warp() throws Exception {
		start(groups(0), "Alex", "Bo", "Cy");
		h.send("Alex /setwarp spot");
		h.send("Bo /setwarp pub all");
		// The list holds Alex's own warp and Bo's public one, awaited in that order.
		say("Alex /warp", "\\[Alex\\] Warp points:");
		h.await("\\[Alex\\] \\[spot\\]");
		h.await("\\[Alex\\] \\[pub\\]");
		h.send("Alex" + FAR);
		// Names match regardless of case, so SPOT finds spot.
		say("Alex /warp SPOT", "\\[Alex\\] You have been teleported\\.");
		say("/whereis Alex", "Alex is around \\(0,0\\)");
		h.send("Bo" + FAR);
		say("Alex /warp pub", "\\[Alex\\] You have been teleported\\.");
		// Bo is not in Direct, so warping to Bo asks Bo first. Sending the accept link as Bo moves
		// Alex to Bo's FAR position.
		String accept = say("Alex /warp Bo", "\\[Bo\\] Alex want to teleport to you\\. \\[accept\\]");
		say("Bo " + run(accept), "\\[Alex\\] you have been telepoted\\.");
		say("/whereis Alex", "Alex is around \\(400,-600\\)");
		// Cy is in Direct and goes to Bo with no request.
		say("Cy /warp Bo", "\\[Cy\\] you have been telepoted\\.");
		say("/whereis Cy", "Cy is around \\(400,-600\\)");
		// x 1234 and z -567 round toward zero to (1200,-400).
		say("Alex /warp 1234 -567", "\\[Alex\\] You have been teleported\\.");
		say("/whereis Alex", "Alex is around \\(1200,-400\\)");
		// A third number is accepted too, and -1234, 567 show as (-1200,400).
		say("Alex /warp -1234 567 80", "\\[Alex\\] You have been teleported\\.");
		say("/whereis Alex", "Alex is around \\(-1200,400\\)");
		// A fourth number is the dimension: -1 is accepted, 7 is refused.
		say("Alex /warp 10 20 70 -1", "\\[Alex\\] You have been teleported\\.");
		say("Alex /warp 10 20 70 7", "\\[Alex\\] this dimension doesn't exist\\.");
		// A name that is neither a warp nor a player is refused, and so are five numbers.
		say("Alex /warp nowhere", "\\[Alex\\] Can't find target warp point or player\\.");
		say("Alex /warp 1 2 3 4 5", "\\[Alex\\] the number of arguments");
	}

	@Test
	public void warpHere() throws Exception {
		start(groups(0), "Alex", "Bo", "Cy");
		h.send("Alex" + FAR);
		// Bo must accept before being moved to Alex at FAR.
		String accept = say("Alex /warphere Bo", "\\[Bo\\] Alex want to teleport you to him/her\\. \\[accept\\]");
		say("Bo " + run(accept), "\\[Bo\\] you have been telepoted\\.");
		say("/whereis Bo", "Bo is around \\(400,-600\\)");
		// Cy, in Direct, pulls Alex to Cy at spawn without a request.
		say("Cy /warphere Alex", "\\[Cy\\] Teleported");
		say("/whereis Alex", "Alex is around \\(0,0\\)");
		say("Alex /warphere Zed", "\\[Alex\\] Slash can't find target player\\.");
	}

	@Test
	public void whereIs() throws Exception {
		start("Alex");
		h.send("Alex goto -450 70 650");
		// A lower-case name still finds Alex, and the reply spells it as the player's own name.
		say("/whereis alex", "\\[Server\\] Alex is around \\(-400,600\\)\\.");
		say("/whereis Zed", "\\[Server\\] Can not find the player named: Zed");
		say("/whereis", "\\[Server\\] the number of arguments");
	}

	@Test
	public void money() throws Exception {
		start("Alex");
		say("/money Alex", "\\[Server\\] Alex has \\$0");
		say("/money Alex give 50", "\\[Server\\] Alex now has \\$50");
		// Removing more than the balance goes below zero: 50 - 70 = -20.
		say("/money Alex remove 70", "\\[Server\\] Alex now has \\$-20");
		say("/money Alex set 7", "\\[Server\\] Alex now has \\$7");
		say("/money Alex give lots", "\\[Server\\] Cannot convert lots to a valid number\\.");
		// Non-ops may not use /money, but after /op Alex sees the own balance and can name a
		// player.
		say("Alex /money", "\\[Alex\\] You do not have permission");
		h.send("/op Alex");
		say("Alex /money", "\\[Alex\\] You have \\$7\\.");
		say("Alex /money Alex", "\\[Alex\\] Alex has \\$7");
		// give without an amount is an argument-count error, not a conversion one.
		say("Alex /money Alex give", "\\[Alex\\] the number of arguments");
		// the console's replies are translated to the default language, read from its file
		new File("slash/languages").mkdirs();
		// Each line maps a key to its translation. It is written after earlier replies, so the new
		// text must show without a restart.
		Files.write(new File("slash/languages/en_US.txt").toPath(), "&1& has $&2&=&1& hat $&2&\n".getBytes("UTF-8"));
		say("/money Alex", "\\[Server\\] Alex hat \\$7");
	}

	@Test
	public void buy() throws Exception {
		start(prices(), "Alex");
		h.send("/money Alex set 25");
		// Two diamonds at 10 cost 20 of 25, leaving 5.
		say("Alex /buy 264 0 2", "\\[Alex\\] Purchase success\\.");
		say("/money Alex", "Alex has \\$5");
		// One more costs 10, more than the 5 left.
		say("Alex /buy 264", "\\[Alex\\] You don't have enough money\\.");
		say("Alex /buy 1", "\\[Alex\\] this item is not for sale\\.");
		say("Alex /buy x", "\\[Alex\\] the number of arguments");
	}

	@Test
	public void sell() throws Exception {
		start(prices(), "Alex");
		say("Alex /sell", "\\[Alex\\] you need to hold the item in your hands\\.");
		// Five held plus two bought make the 7 sold below. Money goes 20, then 0, then 7 × 4 = 28.
		h.send("Alex hold 264 0 5");
		h.send("/money Alex set 20");
		say("Alex /buy 264 0 2", "\\[Alex\\] Purchase success\\.");
		say("Alex /sell all", "\\[Alex\\] You have sold 7 \\[Diamond\\] for \\$28");
		say("/money Alex", "Alex has \\$28");
		h.send("Alex hold 1 0 3");
		// Item 1 has no sell price.
		say("Alex /sell", "\\[Alex\\] this item can not be sold\\.");
	}

	@Test
	public void select() throws Exception {
		start("Alex");
		h.send("/op Alex");
		select("Alex", "10 64 20", "12 66 25");
		// Corners 10 64 20 and 12 66 25 hold 3 × 3 × 6 = 54 blocks. With no group file the limit
		// is 0, so the claim is refused.
		say("Alex /claim big", "\\[Alex\\] You are claiming too much blocks\\. selected: 54, currently claimed: 0/0\\.");
		// /select with a name looks for a claim of that name.
		say("Alex /select nope", "\\[Alex\\] Slash can not find nope\\.");
		say("Alex /select a b", "\\[Alex\\] the number of arguments");
	}

	@Test
	public void expand() throws Exception {
		start("Alex");
		h.send("/op Alex");
		say("Alex /expand 3", "\\[Alex\\] You need to select an area first\\.");
		select("Alex", "10 64 20", "12 66 25");
		// the player faces south (yaw 0), toward +z
		say("Alex /expand 3", "\\[Alex\\] Expanding your selection\\.\\.\\.");
		// Three more along +z take z to 28: 3 × 3 × 9 = 81 blocks.
		say("Alex /claim big", "selected: 81, currently claimed");
		// Mode 1 is GL_LINES, and its 24 vertices are the two ends of a box's 12 edges.
		say("frame", "draw mode 1, 24 vertices: .*\\(12\\.50, 3\\.00, 28\\.50\\)");
		say("Alex /expand x", "\\[Alex\\] Please enter a vaild number\\.");
	}

	@Test
	public void claim() throws Exception {
		start(groups(100), "Alex", "Bo");
		h.send("/op Alex");
		h.send("/op Bo");
		say("Alex /claim home1", "\\[Alex\\] You need to select an area first");
		select("Alex", "10 64 20", "12 66 25");
		say("Alex /claim home1", "\\[Alex\\] you have claimed <home1>");
		// A claim name can be used once.
		say("Alex /claim home1", "\\[Alex\\] this area name is already in use\\.");
		// corners outside home1, a box across it: clicks inside another's claim are refused
		select("Bo", "9 65 21", "13 65 21");
		say("Bo /claim other", "\\[Bo\\] Your selection is overlapping with <home1>");
		select("Alex", "-20 64 -20", "-24 66 -25");
		// The second box holds 5 × 3 × 6 = 90 blocks, and 54 + 90 exceeds 100.
		say("Alex /claim far", "\\[Alex\\] You are claiming too much blocks\\. selected: 90, currently claimed: 54/100\\.");
		say("Bo left 11 65 22", "\\[Bo\\] Permission was denied for LEFT_CLICK_BLOCK");
		// expanding a claim selected by name grows the selection, not the claim
		say("Bo /select home1", "\\[Bo\\] you have selected <home1>");
		say("Bo /expand 3", "\\[Bo\\] Expanding your selection");
		// This box lies at z 27 to 28, just past home1's z 25. Claiming it works only if /expand
		// left home1 unchanged.
		select("Bo", "11 65 27", "11 65 28");
		say("Bo /claim edge", "\\[Bo\\] you have claimed <edge>");
	}

	@Test
	public void disclaim() throws Exception {
		start(groups(100), "Alex", "Bo");
		h.send("/op Alex");
		h.send("/op Bo");
		select("Alex", "10 64 20", "12 66 25");
		say("Alex /claim home1", "you have claimed <home1>");
		// Only the owner may disclaim.
		say("Bo /disclaim home1", "\\[Bo\\] You are not the owner of <home1>");
		// Without a name, the owner's claims are listed.
		say("Alex /disclaim", "\\[Alex\\] Available claimed areas are:");
		h.await("\\[Alex\\] .*<home1>");
		say("Alex /disclaim home1", "\\[Alex\\] You have disclaimed <home1>");
		say("Alex /disclaim home1", "\\[Alex\\] Slash can not find home1\\.");
		// This box overlaps where home1 was and is claimed once home1 is gone.
		select("Bo", "11 65 22", "13 65 21");
		say("Bo /claim other", "\\[Bo\\] you have claimed <other>");
	}

	@Test
	public void shareAndUnshare() throws Exception {
		start(groups(100), "Alex", "Bo");
		h.send("/op Alex");
		select("Alex", "10 64 20", "12 66 25");
		say("Alex /claim home1", "you have claimed <home1>");
		say("Bo /share home1 Bo", "\\[Bo\\] You are not the owner of home1");
		say("Alex /share nope Bo", "\\[Alex\\] Slash can't find nope");
		// An unknown permission name lists the valid ones.
		say("Alex /share home1 Bo FLY", "\\[Alex\\] Available permissions are: PVP PVE BREAK_BLOCK USE_BLOCK USE_ITEM USE_COMMAND");
		say("Bo left 11 65 22", "\\[Bo\\] Permission was denied for LEFT_CLICK_BLOCK");
		// Shared without a permission name, so the left click below passes.
		say("Alex /share home1 Bo", "\\[Alex\\] shared\\.");
		// warnings come at most once a second
		Thread.sleep(1100);
		// Only output after this point is searched. The /whereis reply is awaited as a marker
		// after Bo's click.
		int before = h.output().length();
		h.send("Bo left 11 65 23");
		say("/whereis Bo", "Bo is around");
		assertFalse(h.output().substring(before).contains("denied"));
		say("Alex /unshare home1 Bo", "\\[Alex\\] unshared\\.");
		say("Bo left 11 65 24", "\\[Bo\\] Permission was denied for LEFT_CLICK_BLOCK");
		// Sharing only break_block leaves right clicks denied, and the pause lets a fresh warning
		// show.
		say("Alex /share home1 Bo break_block", "\\[Alex\\] shared\\.");
		Thread.sleep(1100);
		say("Bo right 11 65 24", "\\[Bo\\] Permission was denied for RIGHT_CLICK_BLOCK");
		// unshare checks permission names the same way.
		say("Alex /unshare home1 Bo FLY", "\\[Alex\\] Available permissions are:");
	}

	@Test
	public void killAll() throws Exception {
		start();
		h.send("spawn Zombie 5 64 5");
		h.send("spawn Zombie 6 64 6 -1");
		h.send("spawn Pig 7 64 7");
		// Two killed: the zombies in dimension 0 and -1 both count, the lower-case name matches,
		// and the pig stays.
		say("/killall zombie", "\\[Server\\] killed 2 zombie");
		// None are left the second time.
		say("/killall zombie", "\\[Server\\] killed 0 zombie");
		say("/killall", "\\[Server\\] the number of arguments");
	}

	@Test
	public void setGroup() throws Exception {
		start(groups(0), "Alex");
		h.send("/op Alex");
		h.send("/setgroup Alex Big");
		say("/setgroup Alex Direct", "\\[Server\\] Group set\\.");
		// In Direct, warphere needs no request, even on oneself.
		say("Alex /warphere Alex", "\\[Alex\\] Teleported");
		// remove_other takes Alex out of other groups, Direct included, so the request comes back.
		say("/setgroup Alex Small remove_other", "\\[Server\\] Group set\\.");
		say("Alex /warphere Alex", "\\[Alex\\] Alex want to teleport you");
		say("/setgroup Alex", "\\[Server\\] the number of arguments");
	}

	@Test
	public void run() throws Exception {
		start("Alex");
		h.send("Alex /setwarp spot");
		String link = say("Alex /warp", "\\[Alex\\] \\[spot\\]");
		h.send("Alex" + FAR);
		// Sent as Alex, the link's command runs the warp it names.
		say("Alex " + run(link), "\\[Alex\\] you have been teleported\\.");
		say("/whereis Alex", "Alex is around \\(0,0\\)");
	}

	@Test
	public void restartKeepsTheData() throws Exception {
		// Everything set up to the stop must survive a start(false).
		start(groups(100), "Alex");
		h.send("/op Alex");
		h.send("Alex /sethome");
		h.send("Alex /setwarp spot");
		h.send("Alex /setwarp pub all");
		h.send("/money Alex set 42");
		select("Alex", "10 64 20", "12 66 25");
		say("Alex /claim home1", "you have claimed <home1>");
		h.stop();
		h = Host.start(false);
		// Bo joins for the first time, after the restart.
		join("Alex", "Bo");
		h.send("/op Alex");
		h.send("/op Bo");
		h.send("Alex" + FAR);
		// The home, the warps, the balance and home1 (still overlapping, still counting 54) are
		// all read back.
		say("Alex /home", "\\[Alex\\] Welcome home");
		say("/whereis Alex", "Alex is around \\(0,0\\)");
		say("Alex /warp", "\\[Alex\\] \\[spot\\]");
		h.await("\\[Alex\\] \\[pub\\]");
		say("/money Alex", "Alex has \\$42");
		select("Bo", "9 65 21", "13 65 21");
		say("Bo /claim other", "\\[Bo\\] Your selection is overlapping with <home1>");
		select("Alex", "-20 64 -20", "-24 66 -25");
		say("Alex /claim far", "currently claimed: 54/100\\.");
		// an unreadable file gives a fresh manager
		h.stop();
		Files.write(new File("slash/playerManager.dat").toPath(), new byte[] { 1, 2, 3 });
		h = Host.start(false);
		join("Alex");
		// Only playerManager.dat was spoiled, so the balance alone starts again at 0.
		say("/money Alex", "Alex has \\$0");
	}
}
