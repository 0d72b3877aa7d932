package app.font;

import android.content.Context;
import android.util.TypedValue;

/**
 * Size helpers for the views that set their own typefaces and paddings.
 */
public final class TypefaceHelper {
    private TypefaceHelper() {
    }

    /** dp converted to whole pixels for the context's display. */
    public static int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
