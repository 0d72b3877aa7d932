package app.launcher;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u_2;

public final class SmoothScrollUtils {
    public static final void smoothScrollToPosition(RecyclerView.p_2 layoutManager,
                                                    final Context context, final float speedMilliPerInch, int targetPosition) {
        u_2 smoothScroller = new u_2(context) {
            @Override
            public final float h(DisplayMetrics displayMetrics) {
                // Speed per pixel is the per-inch speed over the screen density; 100 per inch at
                // 400 dpi gives 0.25. Null metrics fall back to the base calculation.
                return displayMetrics != null ? speedMilliPerInch / (float) displayMetrics.densityDpi : super.h(displayMetrics);
            }

            @Override
            public final int l() {
                return -1;
            }
        };
        // The target is stored on the scroller before it is passed to i1.
        smoothScroller.a = targetPosition;
        layoutManager.i1((RecyclerView.z_2) smoothScroller);
    }
}
