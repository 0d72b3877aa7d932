/*
 * Supplies a PorterDuffColorFilter through a single getValue call.
 */
package animation;

import android.graphics.PorterDuffColorFilter;

public interface ColorFilterCallback<T> {
    PorterDuffColorFilter getValue();
}
