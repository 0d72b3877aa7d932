/*
 * One static wrapper that sets system window insets on an insets builder.
 */
package app.compat2;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class SystemInsetsHelper {
    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
