/*
 * Keeps one state record per entity and adjusts the entity's motion in tick, which the TAIL
 * injection in ItemEntityMixin calls. The renderer mixin reads the same record through getData and
 * getGroundOffset. tick tests its cases in a fixed priority, and the first match returns: one-time
 * throw scaling, slime bounce, water, ice, soul sand, then ground settling. settleItem stops
 * motion and fixes the angles that drawing uses.
 */
package sydara.physics;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1542;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;

/**
 * Slime-block bouncing, ice sliding, soul sand settling.
 */
public class DropitPhysics {

    /**
     * One map for each side, each used by that side's thread alone; keyed weakly by the entity, so
     * an entry goes with its entity however it is removed.
     */
    private static final Map<class_1542, DropItData> DATA = new WeakHashMap<>(), CLIENT_DATA = new WeakHashMap<>();

    /**
     * Picks the map from method_8608 on the entity's method_37908 result, so each side reads and
     * writes only its own records.
     */
    private static Map<class_1542, DropItData> map(class_1542 item) {
        return item.method_37908().method_8608() ? CLIENT_DATA : DATA;
    }

    private static DropItData get(class_1542 item) {
        // Creates the record on first access, with angles uniform in [0, 360) and speeds in [-5,
        // 5) on each axis.
        return map(item).computeIfAbsent(item, key -> {
            DropItData d = new DropItData();

            d.rotationX = (float) (Math.random() * 360);
            d.rotationY = (float) (Math.random() * 360);
            d.rotationZ = (float) (Math.random() * 360);

            d.rotationSpeedX = (float) (Math.random() * 10 - 5);
            d.rotationSpeedY = (float) (Math.random() * 10 - 5);
            d.rotationSpeedZ = (float) (Math.random() * 10 - 5);

            // When method_24921 returns a non-null value whose method_5715 is true, the multiplier
            // falls in [1.5, 2.0); otherwise it stays 1.0.
            if (item.method_24921() != null && item.method_24921().method_5715()) {
                d.throwMultiplier = 1.5f + (float) (Math.random() * 0.5f);
            } else {
                d.throwMultiplier = 1.0f;
            }

            return d;
        });
    }

    /**
     * Looks up without creating, so it returns null for an entity that tick has not yet reached on
     * this side.
     */
    public static DropItData getData(class_1542 item) {
        return map(item).get(item);
    }

    public static void tick(class_1542 item) {
        // Each side runs the physics on its own entity, so the client draws its own rotation.
        if (item.method_31481()) {
            // A true method_31481 drops the record and skips all physics; any later tick call
            // would build a fresh record with new random angles.
            map(item).remove(item);
            return;
        }

        DropItData data = get(item);

        class_2338 pos = item.method_24515();
        class_2338 below = pos.method_10074();
        class_2680 state = item.method_37908().method_8320(below);

        boolean onGround = item.method_24828();
        boolean inWater = item.method_5799();
        // Ice, soul sand and slime checks all read the block below the item.
        boolean onIce =
                state.method_26204() == class_2246.field_10295 ||
                        state.method_26204() == class_2246.field_10225 ||
                        state.method_26204() == class_2246.field_10384;

        boolean onSoulSand = state.method_27852(class_2246.field_10114);
        boolean onSlimeBlock = state.method_27852(class_2246.field_10030);

        class_243 vel = item.method_18798();

        // Runs once per record, on the first tick with a positive method_1027 value. Velocity is
        // scaled by throwMultiplier and the tick ends, so no other case runs that tick; until then
        // appliedThrow stays false.
        if (!data.appliedThrow && vel.method_1027() > 0) {
            vel = vel.method_1021(data.throwMultiplier);
            item.method_18799(vel);
            item.field_6007 = true;
            data.appliedThrow = true;
            return;
        }

        // Only fires when the middle component is below -0.08. The bounce is 0.8 of that speed,
        // capped at 0.5: -0.3 gives 0.24 and -1.0 gives 0.5. The outer components are passed on at
        // 0.9 times their value.
        if (onSlimeBlock && vel.field_1351 < -0.08) {
            double bounce = Math.min(0.5, -vel.field_1351 * 0.8);
            item.method_18800(vel.field_1352 * 0.9, bounce, vel.field_1350 * 0.9);
            item.field_6007 = true;
            return;
        }

        // Checked before ice and soul sand, so an item in water never settles and its settled flag
        // is cleared. The factors 0.9, 0.8, 0.9 are applied, then 0.04 is added to the middle
        // component.
        if (inWater) {
            vel = vel.method_18805(0.9, 0.8, 0.9);
            vel = vel.method_1031(0, 0.04, 0);
            item.method_18799(vel);
            item.method_5875(true);
            item.field_6007 = true;
            data.settled = false;
            return;
        } else {
            // Outside water, the flag set by the water and soul sand branches is cleared before
            // the remaining cases run.
            item.method_5875(false);
        }

        // Ice also needs ground contact. The outer factors of 0.98 keep a slide going, and any
        // outer component under 0.003 in magnitude gets a zero factor, so the slide ends instead
        // of creeping on.
        if (onGround && onIce) {
            vel = vel.method_18805(0.98, 1.0, 0.98);

            if (Math.abs(vel.field_1352) < 0.003) {
                vel = vel.method_18805(0, 1, 1);
            }

            if (Math.abs(vel.field_1350) < 0.003) {
                vel = vel.method_18805(1, 1, 0);
            }

            item.method_18799(vel);
            item.field_6007 = true;
            data.settled = false;
            return;
        }

        // Runs on every tick the item sits here, so settleItem reruns and lockedAge is rewritten
        // each tick. The item is then placed 0.135 above top: below's method_10264 plus the
        // shape's method_1105 for field_11052.
        if (onSoulSand) {
            settleItem(item, data);

            class_265 shape = state.method_26220(item.method_37908(), below);
            double top = below.method_10264() + shape.method_1105(class_2350.class_2351.field_11052);

            item.method_23327(item.method_23317(), top + 0.135, item.method_23321());

            item.method_5875(true);
            return;
        }

        if (onGround) {
            double horizontalSpeed = vel.method_37268();

            // Settles only once, when method_37268 is below 0.0005. An item already settled stays
            // that way until water, ice or leaving the ground clears the flag.
            if (horizontalSpeed < 0.0005 && !data.settled) {
                settleItem(item, data);
            }

            return;
        }

        // No case matched, so clearing settled lets the next ground contact settle the item again.
        data.settled = false;
    }

    /**
     * Zeroes velocity and stores method_6985 in lockedAge. Non-class_1747 items are set to
     * rotationX 90 and rotationY 0 with rotationZ kept, while class_1747 items snap all three
     * angles to multiples of 90.
     */
    private static void settleItem(class_1542 item, DropItData data) {
        data.processedLanding = true;
        data.settled = true;
        item.method_18799(class_243.field_1353);
        item.field_6007 = true;
        item.method_5875(false);
        data.lockedAge = item.method_6985();

        if (!(item.method_6983().method_7909() instanceof class_1747)) {
            data.rotationX = 90f;
            data.rotationY = 0f;
        } else {
            data.rotationX = snapToRightAngle(data.rotationX);
            data.rotationY = snapToRightAngle(data.rotationY);
            data.rotationZ = snapToRightAngle(data.rotationZ);
        }

        data.rotationSpeedX = 0;
        data.rotationSpeedY = 0;
        data.rotationSpeedZ = 0;
    }

    private static float snapToRightAngle(float angle) {
        // Rounds to the nearest multiple of 90: 130 gives 90, 135 gives 180, and -50 gives -90.
        // The result is not wrapped into [0, 360).
        return Math.round(angle / 90f) * 90f;
    }

    public static float getGroundOffset(DropItData data, boolean isBlock) {
        // Non-block items always get 0.125. For blocks, the angles are rounded and wrapped into
        // [0, 360), so -90 counts as 270.
        if (!isBlock) return 0.125f;

        int x = Math.floorMod(Math.round(data.rotationX), 360);
        int z = Math.floorMod(Math.round(data.rotationZ), 360);

        // Both angles are flat here; for example, rotationX 180 with rotationZ 0 gives 0.
        if ((x == 0 || x == 180) && (z == 0 || z == 180)) {
            return 0.00f;
        }

        // A quarter turn on either angle is enough, so rotationX 90 with rotationZ 37 still gives
        // 0.0625. Angles matching neither test, such as 45, fall through to 1.0.
        if ((x == 90 || x == 270) || (z == 90 || z == 270)) {
            return 0.0625f;
        }

        return 1.0f;
    }
}
