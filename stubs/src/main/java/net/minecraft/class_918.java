// Stand-in for the game's ItemRenderer: prints each draw.
package net.minecraft;

import java.text.DecimalFormat;

import org.joml.Matrix4f;

public class class_918 {
	public Matrix4f drawn;

	public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
			class_4597 vertexConsumers, class_1937 world, int seed) {
		// Records the matrix and renders nothing, unlike the game.
		drawn = new Matrix4f(matrices);
		System.out.println("draw " + stack + " " + mode + " [" + drawn.toString(new DecimalFormat("0.000")).trim().replace("\n", " |") + "]");
	}
}
