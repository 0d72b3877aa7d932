/*
 * Converts dp values to whole pixels using the context's display metrics.
 */
package app.ui.unit;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixel conversion.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(float dp, Context context) {
        // The cast truncates toward zero, so 1 dp at density 1.5 gives 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(int dp, Context context) {
        return dpToPx((float) dp, context);
    }
}
