/*
 * Starts a smooth scroll of a RecyclerView layout manager to one adapter position, with the speed
 * given in milliseconds per inch and the target lined up with the start of the list.
 */
package app.launcher;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SmoothScrollUtils {
    public static final void smoothScrollToPosition(RecyclerView.LayoutManager layoutManager,
                                                    final Context context, final float speedMilliPerInch, int targetPosition) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Dividing by densityDpi turns milliseconds per inch into milliseconds per pixel;
                // for example, 100 at 400 dpi gives 0.25 ms per pixel.
                return displayMetrics != null ? speedMilliPerInch / (float) displayMetrics.densityDpi : super.calculateSpeedPerPixel(displayMetrics);
            }

            @Override
            protected final int getVerticalSnapPreference() {
                // -1 is LinearSmoothScroller.SNAP_TO_START, so the target item comes to rest at
                // the top edge of the list.
                return -1;
            }
        };
        // The target is stored on the scroller before it is passed to startSmoothScroll.
        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
    }
}
