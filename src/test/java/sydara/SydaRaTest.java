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
		public Knot(Class<?> test) throws Exception { super(KnotClient.loader().loadClass(test.getName())); }
	}

	private final class_1937 world = new class_1937(false) {};

	private class_1542 drop(String arg, int ticks) {
		class_1542 item = Main.drop(world, 0, arg);
		for (int i = 0; i < ticks; i++) item.method_5773();
		return item;
	}

	private static DropItData data(class_1542 item) { return DropitPhysics.getData(item); }
	private static Matrix4f draw(class_1542 item) {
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
			Matrix4f expected = new Matrix4f().scale(block ? 0.25f : 0.5f).translate(0, block ? 0.5f : 0.0625f, 0)
					.rotateXYZ((float) Math.toRadians(d.rotationX), (float) Math.toRadians(d.rotationY), (float) Math.toRadians(d.rotationZ))
					.translate(0, DropitPhysics.getGroundOffset(d, block), 0);
			assertTrue(item, expected.equals(draw(entity), 1e-5f));
		}
	}
}
