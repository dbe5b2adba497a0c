/*
 * Takes over drawing of a class_1542 whenever DropitPhysics holds a record for it, building a
 * transform from that record's angles and ground offset and drawing the stack through the client's
 * item renderer. With no record, the target method runs unchanged. It only reads the state; tick
 * on the same side creates and updates it.
 */
package sydara.mixin;

import sydara.physics.DropItData;
import sydara.physics.DropitPhysics;

import net.minecraft.class_1542;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_916;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_916.class)
public class ItemEntityRendererMixin {

    /**
     * Replaces vanilla item rendering with just-drop-it physics rotation.
     */
    @Inject(
            method = "method_3996*",
            at = @At("HEAD"),
            cancellable = true
    )
    private void dropz$applyRotation(
            class_1542 item,
            float yaw,
            float tickDelta,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            CallbackInfo ci
    ) {
        DropItData data = DropitPhysics.getData(item);

        // getData never creates a record, so until tick has run on this side the null case leaves
        // the target method's own drawing in place.
        if (data == null) return;

        // Cancelling at HEAD skips the target method's whole body, so everything for this entity
        // must be drawn here.
        ci.cancel();

        // Paired with the method_22909 call at the end; every transform below is applied between
        // the two calls.
        matrices.method_22903();

        class_1799 stack = item.method_6983();
        class_310 mc = class_310.method_1551();

        class_811 mode = class_811.field_4315;

        // Apply scaling and base lift
        boolean isBlock = stack.method_7909() instanceof class_1747;
        // Instances of class_1747 get half the scale of other items: 0.25 against 0.5.
        if (isBlock) {
            matrices.method_22905(0.25f, 0.25f, 0.25f);
        } else {
            matrices.method_22905(0.5f, 0.5f, 0.5f);
        }

        // This lift comes before the rotations, so it moves along the unrotated vertical: 0.5 for
        // class_1747 items and 0.0625 otherwise, in the already scaled space.
        float baseLift = isBlock ? 0.5f : 0.0625f;
        matrices.method_46416(0f, baseLift, 0f);

        // Apply rotations
        matrices.method_22907(
                class_7833.field_40714.rotationDegrees(data.rotationX)
        );

        // Rotations compose in X, Y, Z order. Swapping them changes the final pose because
        // rotations don't commute.
        matrices.method_22907(
                class_7833.field_40716.rotationDegrees(data.rotationY)
        );

        matrices.method_22907(
                class_7833.field_40718.rotationDegrees(data.rotationZ)
        );

        // Lift item to visually rest on ground
        float lift = DropitPhysics.getGroundOffset(data, isBlock);
        // This offset comes after the rotations, so it moves along the rotated frame. For example,
        // a block settled at rotationX 90 gets 0.0625 from getGroundOffset.
        matrices.method_46416(0f, lift, 0f);

        // Render item model
        mc.method_1480().method_23178(
                stack,
                mode,
                light,
                class_4608.field_21444,
                matrices,
                vertexConsumers,
                item.method_37908(),
                0
        );

        // Closes the pair opened by method_22903 before the handler returns.
        matrices.method_22909();
    }

}
