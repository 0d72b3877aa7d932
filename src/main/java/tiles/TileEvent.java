/*
 * Closed set of tile gesture events: DoubleTap is a singleton with no data, and LongPress carries
 * the press coordinates and compares by value.
 */
package tiles;

public abstract class TileEvent {
    public static final class DoubleTap extends TileEvent {
        public static final TileEvent.DoubleTap INSTANCE = new TileEvent.DoubleTap();
    }

    public static final class LongPress extends TileEvent {
        public final float x;
        public final float y;

        public LongPress(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TileEvent.LongPress)) {
                return false;
            }
            TileEvent.LongPress other = (TileEvent.LongPress) o;
            // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from
            // -0.0f.
            if (Float.compare(x, other.x) != 0) {
                return false;
            }
            return Float.compare(y, other.y) == 0;
        }

        @Override
        public final int hashCode() {
            // Computes 31 * hash(x) + hash(y), which agrees with equals because both rely on the
            // float bit patterns.
            int result = Float.hashCode(x) * 31;
            return Float.hashCode(y) + result;
        }

        @Override
        public final String toString() {
            return "LongPress(x=" + x + ", y=" + y + ")";
        }
    }
}
