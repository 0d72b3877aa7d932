package app.animation;

/**
 * Plain geometry values used by the spring animations.
 */
public final class Geometry {
    /**
     * A pair of floats; SpringAnimation keeps position in x and velocity in y.
     */
    public static final class Vector2D {
        public float x;
        public float y;
    }
}
