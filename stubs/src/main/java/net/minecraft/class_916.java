// Stand-in for the game's ItemEntityRenderer.
package net.minecraft;

public class class_916 {
	public void method_3996(class_1542 item, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
		// Skips the game's bob and spin.
		class_310.method_1551().method_1480().method_23178(item.method_6983(), class_811.field_4315, light, class_4608.field_21444,
				matrices, vertexConsumers, item.method_37908(), 0);
	}
}
