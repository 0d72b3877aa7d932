/*
 * Marks a view as an accessibility heading so screen readers announce it as one.
 */
package app.applock;

import android.view.View;

public final class AccessibilityHelper {
    public static void markAsHeading(View view) {
        view.setAccessibilityHeading(true);
    }
}
