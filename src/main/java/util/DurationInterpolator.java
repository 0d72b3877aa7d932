package util;

/**
 * Linear interpolation of a duration over a count of remaining steps.
 */
public final class DurationInterpolator {
    /**
     * Gives max when position equals range and min when position is 0, linearly in between.
     */
    public static float interpolate(float range, float position, float min, float max) {
        return min + (max - min) * position / range;
    }
}
