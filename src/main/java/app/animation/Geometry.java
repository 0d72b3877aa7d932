package app.animation;

/**
 * Plain geometry values used by the spring animations.
 */
public final class Geometry {
    /** The axes a spring moves a view along: x and y. */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * A pair of floats; SpringAnimation keeps position in x and velocity in y.
     */
    public static final class Vector2D {
        public float x;
        public float y;
    }
}
