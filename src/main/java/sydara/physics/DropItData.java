/*
 * Mutable state record that DropitPhysics creates per entity and per side, and that the renderer
 * mixin reads for angles.
 */
package sydara.physics;

/**
 * Per-item settling and rotation state.
 */
public class DropItData {
    public float rotationX, rotationY, rotationZ;
    public float rotationSpeedX, rotationSpeedY, rotationSpeedZ;
    public boolean settled = false;
    public boolean processedLanding = false;
    /**
     * Holds method_6985's value from the most recent settleItem call.
     */
    public int lockedAge = 0;
    public boolean appliedThrow = false;
    public float throwMultiplier = 1.0f;
}
