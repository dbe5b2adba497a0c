/*
 * Tests the mod's item physics on the stub game classes, loaded through KnotClient so that sydara
 * and net.minecraft classes are mixin-transformed. Each test lays a floor and drops an item with
 * Main.drop, then ticks it with method_5773. It then asserts on the velocity, the position, the
 * DropItData from DropitPhysics.getData, or the matrix the renderer stub records.
 */
package sydara;

import static org.junit.Assert.*;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.*;
import net.minecraft.client.main.Main;
import org.joml.Matrix4f;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.BlockJUnit4ClassRunner;
import sydara.physics.*;

@RunWith(SydaRaTest.Knot.class)
public class SydaRaTest {
	/** Runs the tests inside the launcher's loader, so the game classes carry the mod's mixins. */
	public static class Knot extends BlockJUnit4ClassRunner {
		/**
		 * The class is reloaded by name because this loader defines every sydara. and
		 * net.minecraft. class itself after transformation, and loader() boots Mixin on its first
		 * call.
		 */
		public Knot(Class<?> test) throws Exception { super(KnotClient.loader().loadClass(test.getName())); }
	}

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own server-side
	 * world, and floors laid by drops persist only within one test.
	 */
	private final class_1937 world = new class_1937(false) {};

	private class_1542 drop(String arg, int ticks) {
		class_1542 item = Main.drop(world, 0, arg);
		for (int i = 0; i < ticks; i++) item.method_5773();
		return item;
	}

	/** Takes an item past its throw tick, puts it at height y with the velocity given, and ticks it. */
	private class_1542 tickAt(String arg, double y, double vx, double vy, double vz, boolean settled) {
		class_1542 item = drop(arg + ",0,0,0", 1);
		item.method_23327(0.5, y, 0.5);
		item.method_18800(vx, vy, vz);
		// Settled is written after the first tick so that this tick cannot overwrite the value
		// under test.
		data(item).settled = settled;
		item.method_5773();
		return item;
	}

	private static DropItData data(class_1542 item) { return DropitPhysics.getData(item); }
	private static void assertVelocity(double x, double y, double z, class_1542 item) {
		class_243 v = item.method_18798();
		assertEquals(x, v.field_1352, 1e-9);
		assertEquals(y, v.field_1351, 1e-9);
		assertEquals(z, v.field_1350, 1e-9);
	}

	private static Matrix4f draw(class_1542 item) {
		// The null vertex consumers are passed on unused, and the result is read back from the
		// renderer singleton's drawn field, which holds the last matrix drawn.
		new class_916().method_3996(item, 0, 0, new class_4587(), null, 0);
		return class_310.method_1551().method_1480().drawn;
	}

	@Test
	public void flatItemComesToRestOnStone() {
		DropItData data = data(drop("stone,stick,0,0,0", 20));
		assertTrue(data.settled);
		assertEquals(90, data.rotationX, 0);
		assertEquals(0, data.rotationY, 0);
	}

	@Test
	public void tickedItemsAreDrawnScaledAtTheirPhysicsRotationOthersAsVanilla() {
		assertTrue(new Matrix4f().equals(draw(drop("stone,stick,0,0,0", 0)), 0));
		for (String item : new String[] {"stick", "stone"}) {
			class_1542 entity = drop("stone," + item + ",0,0,0", 1);
			DropItData d = data(entity);
			boolean block = item.equals("stone");
			// Blocks are expected at quarter scale lifted 0.5, and flat items at half scale lifted
			// 0.0625, then rotated by the physics angles and shifted by the ground offset.
			Matrix4f expected = new Matrix4f().scale(block ? 0.25f : 0.5f).translate(0, block ? 0.5f : 0.0625f, 0)
					.rotateXYZ((float) Math.toRadians(d.rotationX), (float) Math.toRadians(d.rotationY), (float) Math.toRadians(d.rotationZ))
					.translate(0, DropitPhysics.getGroundOffset(d, block), 0);
			assertTrue(item, expected.equals(draw(entity), 1e-5f));
		}
	}

	@Test
	public void throwBoostIsAppliedOnceAndOnlyForASneakingOwner() {
		// Without a sneaking owner, one tick is plain stub physics: gravity makes vy -0.04, then
		// drag of 0.98 scales every axis.
		assertVelocity(0.3 * 0.98, -0.04 * 0.98, 0, drop("stone,stick,0.3,0,0", 1));
		class_1542 sneaking = drop("stone,stick,0.3,0,0,sneak", 2);
		float boost = data(sneaking).throwMultiplier;
		assertTrue(boost >= 1.5 && boost <= 2);
		// The expected values apply the boost once, to tick 1's result (0.294, -0.0392), before
		// tick 2 adds gravity and drag again.
		assertVelocity(0.3 * 0.98 * 0.98 * boost, (-0.04 * 0.98 * boost - 0.04) * 0.98, 0, sneaking);
	}

	@Test
	public void slimeBouncesFastFallsOnlyCappedAtHalf() {
		// Gravity turns vy -0.3 into -0.34, and the bounce is expected to flip it and scale it by
		// 0.8 after drag, with x scaled by 0.9.
		assertVelocity(0.1 * 0.98 * 0.9, 0.34 * 0.98 * 0.8, 0, tickAt("slime_block,stick", 1.5, 0.1, -0.3, 0, false));
		assertVelocity(0, 0.5, 0, tickAt("slime_block,stick", 2.9, 0, -1, 0, false));
		assertVelocity(0, -0.07 * 0.98, 0, tickAt("slime_block,stick", 1.5, 0, -0.03, 0, false));
	}

	@Test
	public void waterDragsAndLiftsWithoutGravityUnsettled() {
		class_1542 item = tickAt("water,stick", 2, 0.1, -0.1, 0, true);
		assertVelocity(0.1 * 0.98 * 0.9, -0.14 * 0.98 * 0.8 + 0.04, 0, item);
		assertTrue(item.noGravity && !data(item).settled);
	}

	@Test
	public void iceKeeps98PercentAndZeroesSlowAxesUnsettled() {
		class_1542 item = tickAt("ice,stick", 1, 0.2, 0, 0.002, true);
		// The stub tick lands the item on the ice, zeroing vy and applying friction of 0.6 and
		// drag of 0.98. The second 0.98 comes from the mod, and vz 0.002 is expected to fall to 0.
		assertVelocity(0.2 * 0.6 * 0.98 * 0.98, 0, 0, item);
		assertVelocity(0, 0, 0.2 * 0.6 * 0.98 * 0.98, tickAt("ice,stick", 1, 0.002, 0, 0.2, true));
		assertFalse(data(item).settled);
	}

	@Test
	public void soulSandHoldsTheItemSettledAboveItsTop() {
		class_1542 item = tickAt("soul_sand,stick", 1.5, 0.1, -0.1, 0, false);
		assertEquals(14 / 16.0 + 0.135, item.method_23318(), 1e-9);
		assertVelocity(0, 0, 0, item);
		assertTrue(item.noGravity && data(item).settled);
	}

	@Test
	public void groundSettlesOnceBelowTheSpeedThresholdSnappingBlocks() {
		assertFalse(data(tickAt("stone,stick", 1, 0.1, 0, 0, false)).settled);
		class_1542 block = tickAt("stone,stone", 1, 0, 0, 0, false);
		DropItData d = data(block);
		assertTrue(d.settled);
		// Summed remainders of zero is how the test checks that the block snapped to a multiple of
		// 90.
		assertEquals(0, d.rotationX % 90 + d.rotationY % 90 + d.rotationZ % 90, 0);
		d.rotationX = 45;
		block.method_5773();
		assertEquals(45, d.rotationX, 0);
	}

	@Test
	public void removedItemsHaveNoDataClientItemsTheirOwn() {
		class_1542 item = drop("stone,stick,0,0,0", 1);
		item.removed = true;
		item.method_5773();
		class_1542 client = Main.drop(new class_1937(true) {}, 0, "stone,stick,0,0,0");
		client.method_5773();
		assertNull(data(item));
		assertNotNull(data(client));
	}

	@Test
	public void groundOffsetFollowsTheItemKindAndRestingAngle() {
		DropItData d = new DropItData();
		d.rotationX = 45;
		assertEquals(0.125f, DropitPhysics.getGroundOffset(d, false), 0);
		assertEquals(1, DropitPhysics.getGroundOffset(d, true), 0);
		d.rotationX = -90;
		assertEquals(0.0625f, DropitPhysics.getGroundOffset(d, true), 0);
		d.rotationX = 180;
		assertEquals(0, DropitPhysics.getGroundOffset(d, true), 0);
	}
}
