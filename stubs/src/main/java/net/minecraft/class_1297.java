// Stand-in for the game's Entity.
package net.minecraft;

public abstract class class_1297 {
	private final class_1937 world;
	protected double x, y, z;
	protected class_243 velocity = class_243.field_1353;
	public boolean onGround, noGravity, removed, sneaking, field_6007;

	protected class_1297(class_1937 world) { this.world = world; }

	public class_1937 method_37908() { return world; }
	public boolean method_31481() { return removed; }
	public boolean method_24828() { return onGround; }
	public boolean method_5715() { return sneaking; }
	public boolean method_5799() { return world.method_8320(method_24515()).method_27852(class_2246.field_10382); }
	public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public class_243 method_18798() { return velocity; }
	public void method_18799(class_243 velocity) { this.velocity = velocity; }
	public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
	public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
	public void method_23327(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }
	/**
	 * Empty here, whereas the game's entity tick runs base updates such as fire and portal
	 * handling.
	 */
	public void method_5773() {}
}
