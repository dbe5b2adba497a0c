// Stand-in for the game's ItemEntity: a plain tick.
package net.minecraft;

public class class_1542 extends class_1297 {
	private final class_1799 stack;
	private int age;
	public class_1297 owner;

	public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
		super(world);
		method_23327(x, y, z);
		this.stack = stack;
	}

	public class_1297 method_24921() { return owner; }
	public class_1799 method_6983() { return stack; }
	public int method_6985() { return age; }

	@Override
	public void method_5773() {
		age++;
		class_243 v = noGravity ? velocity : velocity.method_1031(0, -0.04, 0);
		method_23327(x + v.field_1352, y + v.field_1351, z + v.field_1350);
		class_2338 cell = method_24515();
		double top = cell.method_10264() + method_37908().method_8320(cell).method_26220(method_37908(), cell)
				.method_1105(class_2350.class_2351.field_11052);
		onGround = y < top;
		if (onGround) {
			y = top;
			// Friction is 0.6 on every block, unlike the game, which uses the block's
			// slipperiness.
			v = v.method_18805(0.6, 0, 0.6);
		}
		velocity = v.method_1021(0.98);
	}
}
