/*
 * Holds a mutable pair of x and y scale factors, each 1 by default; toString prints them as, say,
 * "2.0x1.5".
 */
package animation;

import androidx.annotation.NonNull;

public final class ScaleFactor {

    public float scaleX;

    public float scaleY;

    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public ScaleFactor() {
        this(1f, 1f);
    }

    @NonNull
    @Override
    public String toString() {
        return this.scaleX + "x" + this.scaleY;
    }
}
