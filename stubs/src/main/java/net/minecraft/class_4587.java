// Stand-in for the game's MatrixStack, over JOML's matrix stack.
package net.minecraft;

import org.joml.Matrix4fStack;
import org.joml.Quaternionf;

public class class_4587 extends Matrix4fStack {
	/**
	 * Depth 16: pushes past 15 throw; the game's stack grows.
	 */
	public class_4587() { super(16); }

	public void method_22903() { pushMatrix(); }
	public void method_22909() { popMatrix(); }
	public void method_22905(float x, float y, float z) { scale(x, y, z); }
	public void method_46416(float x, float y, float z) { translate(x, y, z); }
	public void method_22907(Quaternionf rotation) { rotate(rotation); }
}
