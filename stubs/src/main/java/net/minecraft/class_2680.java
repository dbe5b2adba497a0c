// Stand-in for the game's BlockState: one per block.
package net.minecraft;

public class class_2680 {
	private final class_2248 block;
	private final class_265 shape;

	class_2680(class_2248 block, double height) {
		this.block = block;
		shape = new class_265(height) {};
	}

	public class_2248 method_26204() { return block; }
	public boolean method_27852(class_2248 block) { return this.block == block; }
	public class_265 method_26220(class_1922 world, class_2338 pos) { return shape; }
}
