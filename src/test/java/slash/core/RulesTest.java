/*
 * Checks the geometry, location, text and lookup rules the commands use, calling them directly.
 * Tests that need a world or an online player put a MinecraftServer in place with Host.install.
 * The @After method clears it so no test sees another's server.
 */
package slash.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.TreeSet;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.junit.After;
import org.junit.Test;

import slash.Host;

import slash.chat.Text;
import slash.elements.entities.Player;
import slash.elements.geomatric.Area;
import slash.elements.geomatric.ClaimedArea;
import slash.elements.geomatric.GeomatryManager;
import slash.elements.geomatric.Location;
import slash.util.Helper;
import slash.util.Server;

/**
 * The rules the commands rest on, without a running host: Area, the claim index, Location, the
 * facing direction and Helper.
 */
public class RulesTest {
	@After
	public void clearServer() throws Exception {
		Host.install(null);
	}

	private static Area area(double x1, double y1, double h1, double x2, double y2, double h2) {
		// Both corners are in dimension 0, the fourth number.
		return new Area(new Location(x1, y1, h1, 0), new Location(x2, y2, h2, 0));
	}

	@Test
	public void areaSizeAndContains() {
		Area a = area(3, 5, 70, 1, 2, 64);
		// min and max take the smaller and larger value on each axis, whatever the corner order.
		assertEquals("1.0,2.0,64.0,0 3.0,5.0,70.0,0", a.min + " " + a.max);
		// Size counts whole blocks, both ends included: 3 - 1 + 1 = 3, 5 - 2 + 1 = 4, 70 - 64 + 1
		// = 7.
		assertEquals(3 * 4 * 7, a.getSize());
		// a location counts by the block it lies in, also below zero
		Area b = area(-2, -2, 0, -1, -1, 0);
		assertTrue(b.contains(new Location(-0.5, -1.5, 0.3, 0)));
		assertFalse(b.contains(new Location(0.2, -1.5, 0.3, 0)));
		// The same block in another dimension is not contained.
		assertFalse(b.contains(new Location(-0.5, -1.5, 0.3, 1)));
	}

	@Test
	public void areaOverlapSharesABlock() {
		Area a = area(0, 0, 0, 10, 10, 10);
		// Sharing only the corner block 10,10,10 counts as overlap. A box starting at 11 only
		// touches and does not.
		assertTrue(a.isOverlapping(area(10, 10, 10, 20, 20, 20)));
		assertTrue(a.isOverlapping(area(2, 2, 2, 3, 3, 3)));
		assertFalse(a.isOverlapping(area(11, 0, 0, 20, 10, 10)));
		assertFalse(a.isOverlapping(area(0, 0, 11, 10, 10, 20)));
		// The same box in dimension -1 does not overlap.
		assertFalse(a.isOverlapping(new Area(new Location(0, 0, 0, -1), new Location(10, 10, 10, -1))));
	}

	@Test
	public void expandMovesTheFaceTheDirectionNames() {
		// By 2 each: direction 0 raises max on the second axis, 1 lowers min on the first, 2
		// lowers min on the second, 3 raises max on the first, 4 raises max on the third, and 5
		// lowers min on the third.
		String[] expected = { "0.0,0.0,0.0,0 1.0,3.0,1.0,0", "-2.0,0.0,0.0,0 1.0,1.0,1.0,0", "0.0,-2.0,0.0,0 1.0,1.0,1.0,0",
				"0.0,0.0,0.0,0 3.0,1.0,1.0,0", "0.0,0.0,0.0,0 1.0,1.0,3.0,0", "0.0,0.0,-2.0,0 1.0,1.0,1.0,0" };
		for (int direction = 0; direction < 6; direction++) {
			// A fresh box for each direction, so no change carries over.
			Area a = area(0, 0, 0, 1, 1, 1);
			a.expand(2, direction);
			assertEquals("direction " + direction, expected[direction], a.min + " " + a.max);
		}
	}

	private static String names(Iterable<ClaimedArea> areas) {
		// Sorted, with a name met twice kept once, so the result does not depend on the index's
		// order.
		TreeSet<String> names = new TreeSet<String>();
		for (ClaimedArea area : areas) {
			names.add(area.name);
		}
		return names.toString();
	}

	@Test
	public void claimIndexAcrossCellsAndNegativeCoordinates() {
		GeomatryManager manager = new GeomatryManager();
		Server.geomatryManager = manager;
		// crosses the four cells around the origin
		manager.addClaimedArea(new ClaimedArea(area(-10, -10, 0, 10, 10, 255), "origin", "Alex"));
		// far lies wholly at negative coordinates.
		manager.addClaimedArea(new ClaimedArea(area(-300, -300, 0, -290, -290, 255), "far", "Alex"));
		// six more in cell 0,0 make it split; c2 lies across the middle of the cell
		int[] xs = { 5, 47, 100, 150, 180, 215 };
		for (int i = 0; i < 6; i++) {
			manager.addClaimedArea(new ClaimedArea(area(xs[i], 20, 0, xs[i] + (i == 2 ? 40 : 20), 30, 255), "c" + i, "Bo"));
		}
		// Points on both sides of the origin find the same area.
		assertEquals("[origin]", names(manager.getContainingAreas(new Location(-5.5, -0.5, 64, 0))));
		assertEquals("[origin]", names(manager.getContainingAreas(new Location(5, 5, 64, 0))));
		assertEquals("[far]", names(manager.getContainingAreas(new Location(-295, -291, 64, 0))));
		// c2 spans x 100 to 140 and is found from 125 and 135.
		assertEquals("[c2]", names(manager.getContainingAreas(new Location(125, 25, 64, 0))));
		assertEquals("[c2]", names(manager.getContainingAreas(new Location(135, 25, 64, 0))));
		// 155 lies only in c3, which spans 150 to 170.
		assertEquals("[c3]", names(manager.getContainingAreas(new Location(155, 25, 64, 0))));
		// This is far's point in dimension 1, so nothing is found.
		assertEquals("[]", names(manager.getContainingAreas(new Location(-295, -291, 64, 1))));
		// -280 to 25 reaches origin and c0 (y 20 to 30) but stops short of far, which ends at
		// -290, and of c1, which starts at 47.
		assertEquals("[c0, origin]", names(manager.getOverlappingArea(area(-280, -280, 0, 25, 25, 0))));
		manager.removeClaimedArea(manager.getClaimedArea("c2"));
		// Removal takes c2 out of every cell it was in.
		assertEquals("[]", names(manager.getContainingAreas(new Location(135, 25, 64, 0))));
	}

	@Test
	public void locationKeepsTwoDigitsInAnyLocale() {
		Locale locale = Locale.getDefault();
		try {
			for (String tag : new String[] { "en-US", "de-DE", "sv-SE" }) {
				// de-DE and sv-SE use a comma as decimal mark, yet the expected strings keep a
				// point.
				Locale.setDefault(Locale.forLanguageTag(tag));
				Location loc = new Location(3.14159, -2.5, 0.004, -1);
				// Rounded to two decimals with trailing zeros dropped: 3.14159 becomes 3.14, and
				// 0.004 becomes 0.0.
				assertEquals(tag, "3.14,-2.5,0.0,-1", loc.toString());
				// Whole numbers round down: -2.5 becomes -3 and 3.14 becomes 3.
				assertEquals(tag, "3,-3,0,-1", loc.toIntLocationString());
				assertEquals(tag, loc.toString(), loc.copy().toString());
			}
		}
		finally {
			// Restored so later tests see the original default locale.
			Locale.setDefault(locale);
		}
		// Rounds down to a multiple of 256, negatives included: -1 becomes -256 and 511 becomes
		// 256.
		assertEquals(-256, Helper.roundDown(-1, 256));
		assertEquals(256, Helper.roundDown(511, 256));
	}

	@Test
	public void textFillsItsNumberedParts() {
		// &n& takes the n-th argument, counted from 1, and a Text argument gives its own text.
		assertEquals("Alex has $5.", new Text("&1& has $&2&.", "Alex", 5).func_150260_c());
		assertEquals("Alex has $5", new Text("&1& has $&2&", "Alex", new Text("5")).func_150260_c());
		// A number with no argument becomes " ??? ", and a lone & is kept.
		assertEquals("a  ???  b", new Text("a &3& b", "x").func_150260_c());
		assertEquals("plain &", new Text("plain &").func_150260_c());
	}

	@Test(timeout = 10000)
	public void highestBlockIsInTheLocationsColumnAndZeroOverAir() throws Exception {
		WorldServer world = Host.install(new MinecraftServer()).func_71218_a(0);
		// the ground's top is at 63; column -3 has a block more, and column 5 is air all the way down
		world.func_147465_d(-3, 64, 3, Block.func_149729_e(1), 0, 3);
		for (int height = 0; height < 64; height++)
			world.func_147465_d(5, height, 5, Block.func_149729_e(0), 0, 3);
		// -2.5 and 3.5 fall in column -3, 3, where the extra block stands.
		assertEquals(64, new Location(-2.5, 3.5, 70).getHighestBlock());
		assertEquals(0, new Location(5, 5, 70).getHighestBlock());
	}

	@Test
	public void facingDirectionTakesTheYawOfAnyNumberOfTurns() throws Exception {
		// Puts Alex online on an installed server so Player("Alex") finds the entity.
		EntityPlayerMP alex = Host.online("Alex");
		alex.field_70177_z = 450; // once round, then west
		assertEquals(1, new Player("Alex").getPlayerFacingDirection());
	}
}
