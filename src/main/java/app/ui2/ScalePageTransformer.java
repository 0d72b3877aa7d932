/*
 * Fades and shrinks ViewPager pages as they move off-centre, and hides pages that are more than
 * one page width away. At position 0.05 a page gets scale 0.95 and alpha 0.95. At 0.5 the scale
 * stops at its 0.9 floor while alpha drops to 0.5.
 */
package app.ui2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ScalePageTransformer implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(View page, float position) {
        if (position < -1) {
            page.setAlpha(0);
        } else if (position <= 1) {
            page.setScaleX(Math.max(0.9f, 1 - Math.abs(position)));
            page.setScaleY(Math.max(0.9f, 1 - Math.abs(position)));
            page.setAlpha(Math.max(0.1f, 1 - Math.abs(position)));
        } else {
            page.setAlpha(0);
        }
    }
}
