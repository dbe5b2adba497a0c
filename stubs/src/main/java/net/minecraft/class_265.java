// Stand-in for the game's VoxelShape: a box of the block's height.
package net.minecraft;

public abstract class class_265 {
	private final double height;

	protected class_265(double height) { this.height = height; }

	public double method_1105(class_2350.class_2351 axis) { return axis == class_2350.class_2351.field_11052 ? height : 1; }
}
