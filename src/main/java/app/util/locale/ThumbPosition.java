/*
 * An immutable value holding three long points: left, center and right. equals and hashCode cover
 * all three fields in that order, and each comparison and text form goes through d0.c_2 helpers
 * rather than plain long operations.
 */
package app.util.locale;

public final class ThumbPosition {
    public final long leftPoint;
    public final long centerPoint;
    public final long rightPoint;

    public ThumbPosition(long leftPoint, long centerPoint, long rightPoint) {
        this.leftPoint = leftPoint;
        this.centerPoint = centerPoint;
        this.rightPoint = rightPoint;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThumbPosition)) {
            return false;
        }
        ThumbPosition other = (ThumbPosition) o;
        long otherLeft = other.leftPoint;
        // The first unequal field stops the check early, and the remaining fields are not
        // compared.
        if (!d0.c_2.b(this.leftPoint, otherLeft)) {
            return false;
        }
        if (!d0.c_2.b(centerPoint, other.centerPoint)) {
            return false;
        }
        if (!d0.c_2.b(rightPoint, other.rightPoint)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int ignored = d0.c_2.e;
        // Long.hashCode(leftPoint) times 31 is folded with centerPoint through Cd.d_2.f, and
        // Long.hashCode(rightPoint) is added last. Equal points therefore give equal hashes.
        int partial = Cd.d_2.f(Long.hashCode(leftPoint) * 31, 31, centerPoint);
        return Long.hashCode(rightPoint) + partial;
    }

    @Override
    public final String toString() {
        return "ThumbPosition(leftPoint=" + d0.c_2.i(leftPoint) + ", centerPoint=" + d0.c_2.i(centerPoint)
                + ", rightPoint=" + d0.c_2.i(rightPoint) + ")";
    }
}
