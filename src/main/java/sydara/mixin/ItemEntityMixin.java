/*
 * Hooks DropitPhysics.tick onto the end of class_1542's method_5773, so the physics runs after
 * that method's own work on every call.
 */
package sydara.mixin;

import sydara.physics.DropitPhysics;

import net.minecraft.class_1542;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies just-drop-it physics to dropped items each tick.
 */
@Mixin(class_1542.class)
public abstract class ItemEntityMixin {

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void dropz$applyCustomPhysics(CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not declared as a
        // class_1542; at runtime its code is merged into that class.
        DropitPhysics.tick((class_1542) (Object) this);
    }

}
