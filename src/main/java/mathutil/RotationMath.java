package mathutil;

/** Keeps the profile card's tilt within a few degrees each way. */
public final class RotationMath {
    /** The largest tilt, in degrees, either way. */
    public static final float MAX_TILT = 15f;

    private RotationMath() {
    }

    /**
     * E.g. 20 gives 15 and -40 gives -15; NaN stays NaN.
     */
    public static float clamp(float degrees) {
        return Math.max(-MAX_TILT, Math.min(MAX_TILT, degrees));
    }
}
